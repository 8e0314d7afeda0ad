/*
 * Fills BusDirection entities from a cursor that holds the columns listed in getColumns, reading
 * each field by its position in that list.
 */
package pl.norririo.framework.treespot_public_transport_framework.converter

import android.database.Cursor
import pl.norririo.framework.core_database.converterSystem.ConverterImpl
import pl.norririo.framework.treespot_public_transport_database.sqlBuilder.BusDirectionSqlBuilder
import pl.norririo.framework.treespot_public_transport_framework.entities.database.BusDirection

internal class BusDirectionConverter : ConverterImpl<BusDirection>() {
    override fun createInstance(id: Int) = BusDirection(id)

    override fun getColumns() = mutableListOf(
        "bus_direction.id",
        "bus_direction.bus_line_id",
        "bus_direction.parent_id",
        "bus_direction.name",
        "bus_direction.first_bus_stop_id",
        "bus_direction.last_bus_stop_id",
        BusDirectionSqlBuilder.firstStopColumn,
        BusDirectionSqlBuilder.lastStopColumn
    )

    override fun convert(cursor: Cursor, entity: BusDirection): Int {
        // getIndexes is read in getColumns order; an index of -1 skips the field and leaves the
        // value createInstance gave it.
        getIndexes()[0].takeIf { it != -1 }?.also { entity.id = cursor.getInt(it) }
        getIndexes()[1].takeIf { it != -1 }?.also { entity.busLineId = cursor.getInt(it) }
        // A NULL parent_id stays null instead of being read as a number.
        getIndexes()[2].takeIf { it != -1 }?.also { entity.parentId = if (cursor.isNull(it)) null else cursor.getInt(it) }
        // A NULL name, or a NULL stop name below, becomes an empty string.
        getIndexes()[3].takeIf { it != -1 }?.also { entity.name = cursor.getString(it).orEmpty() }
        getIndexes()[4].takeIf { it != -1 }?.also { entity.firstBusStopId = cursor.getInt(it) }
        getIndexes()[5].takeIf { it != -1 }?.also { entity.lastBusStopId = cursor.getInt(it) }
        getIndexes()[6].takeIf { it != -1 }?.also { entity.firstStopName = cursor.getString(it).orEmpty() }
        getIndexes()[7].takeIf { it != -1 }?.also { entity.lastStopName = cursor.getString(it).orEmpty() }
        // The returned 8 equals the number of entries in getColumns.
        return 8
    }
}
