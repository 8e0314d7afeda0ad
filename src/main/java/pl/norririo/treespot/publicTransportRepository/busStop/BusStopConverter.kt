/*
 * Turns bus_stop rows into BusStopDb objects. Coordinates are read only as a pair: position is set
 * when lat and lon are both in the result and neither is NULL, so a row with only one of them
 * keeps a null position.
 */
package pl.norririo.treespot.publicTransportRepository.busStop

import android.database.Cursor
import com.google.android.gms.maps.model.LatLng
import pl.norririo.framework.core_database.converterSystem.ConverterImpl
import pl.norririo.framework.core_database.extensions.getBoolean

class BusStopConverter : ConverterImpl<BusStopDb>() {
    override fun createInstance(id: Int) = BusStopDb(id)

    override fun getColumns() = mutableListOf(
        "bus_stop.id", "bus_stop.name", "bus_stop.lat", "bus_stop.lon",
        "bus_stop.group_id", "bus_stop.on_demand", "bus_stop.street"
    )

    override fun convert(cursor: Cursor, entity: BusStopDb): Int {
        val index = getIndexes()
        index[0].takeIf { it != -1 }?.also { entity.id = cursor.getInt(it) }
        index[1].takeIf { it != -1 }?.also { entity.name = cursor.getString(it).orEmpty() }
        if (index[2] != -1 && index[3] != -1 && !cursor.isNull(index[2]) && !cursor.isNull(index[3])) {
            entity.position = LatLng(cursor.getDouble(index[2]), cursor.getDouble(index[3]))
        }
        // A NULL group_id stays null rather than becoming 0.
        index[4].takeIf { it != -1 }?.also { entity.groupId = if (cursor.isNull(it)) null else cursor.getInt(it) }
        index[5].takeIf { it != -1 }?.also { entity.onDemand = cursor.getBoolean(it) }
        index[6].takeIf { it != -1 }?.also { entity.street = cursor.getString(it).orEmpty() }
        // Seven, one per listed column.
        return 7
    }
}
