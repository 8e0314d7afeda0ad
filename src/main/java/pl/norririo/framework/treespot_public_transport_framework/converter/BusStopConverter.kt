/*
 * Fills a BusStop from one cursor row, reading the seven bus_stop columns from getColumns at the
 * positions returned by getIndexes. Those positions must follow the same order as getColumns. A
 * column whose index is -1 is skipped, and the entity's field keeps its earlier value.
 */
package pl.norririo.framework.treespot_public_transport_framework.converter

import android.database.Cursor
import pl.norririo.framework.core_database.converterSystem.ConverterImpl
import pl.norririo.framework.core_database.extensions.getBoolean
import pl.norririo.framework.core_database.extensions.getNullableString
import pl.norririo.framework.treespot_public_transport_framework.entities.database.BusStop
import pl.norririo.library.latLngAlt.LatLng

internal class BusStopConverter : ConverterImpl<BusStop>() {
    override fun createInstance(id: Int): BusStop = BusStop(id)

    override fun getColumns() = mutableListOf(
        "bus_stop.id",
        "bus_stop.name",
        "bus_stop.lat",
        "bus_stop.lon",
        "bus_stop.group_id",
        "bus_stop.on_demand",
        "bus_stop.street"
    )

    override fun convert(cursor: Cursor, entity: BusStop): Int {
        // An index of -1 means the cursor has no such column, and the field is left as it was.
        getIndexes()[0].takeIf { it != -1 }?.also { entity.id = cursor.getInt(it) }
        getIndexes()[1].takeIf { it != -1 }?.also { entity.name = cursor.getNullableString(it) }
        // A missing coordinate defaults to 0.0, which leaves position unset below.
        val latitude = getIndexes()[2].takeIf { it != -1 }?.let { cursor.getDouble(it) } ?: 0.0
        val longitude = getIndexes()[3].takeIf { it != -1 }?.let { cursor.getDouble(it) } ?: 0.0
        // An SQL NULL group_id becomes null rather than 0.
        getIndexes()[4].takeIf { it != -1 }?.also { entity.groupId = if (cursor.isNull(it)) null else cursor.getInt(it) }
        getIndexes()[5].takeIf { it != -1 }?.also { entity.onDemand = cursor.getBoolean(it) }
        getIndexes()[6].takeIf { it != -1 }?.also { entity.street = cursor.getNullableString(it) }

        // position is set only when both coordinates are nonzero. A row with 0.0 in either one
        // keeps the entity's previous position.
        if (latitude != 0.0 && longitude != 0.0) {
            entity.position = LatLng.create(latitude, longitude)
        }
        // Returns 7, the number of columns in getColumns.
        return 7
    }
}
