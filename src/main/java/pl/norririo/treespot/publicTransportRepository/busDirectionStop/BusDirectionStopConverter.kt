/*
 * Turns bus_direction_stop rows into BusDirectionStopDb objects; the direction and time
 * repositories use it to find which directions call at a stop and to reach their timetable rows.
 */
package pl.norririo.treespot.publicTransportRepository.busDirectionStop

import android.database.Cursor
import pl.norririo.framework.core_database.converterSystem.ConverterImpl

class BusDirectionStopConverter : ConverterImpl<BusDirectionStopDb>() {
    override fun createInstance(id: Int) = BusDirectionStopDb(id)

    override fun getColumns() = mutableListOf(
        "bus_direction_stop.id", "bus_direction_stop.bus_direction_id", "bus_direction_stop.bus_stop_id",
        "bus_direction_stop.sequence", "bus_direction_stop.max_time", "bus_direction_stop.variant"
    )

    /**
     * index follows the order of getColumns; a column the query left out (-1) leaves that field at
     * its default, and a NULL variant becomes an empty string.
     */
    override fun convert(cursor: Cursor, entity: BusDirectionStopDb): Int {
        val index = getIndexes()
        index[0].takeIf { it != -1 }?.also { entity.id = cursor.getInt(it) }
        index[1].takeIf { it != -1 }?.also { entity.busDirectionId = cursor.getInt(it) }
        index[2].takeIf { it != -1 }?.also { entity.busStopId = cursor.getInt(it) }
        index[3].takeIf { it != -1 }?.also { entity.sequence = cursor.getInt(it) }
        index[4].takeIf { it != -1 }?.also { entity.maxTime = cursor.getInt(it) }
        index[5].takeIf { it != -1 }?.also { entity.variant = cursor.getString(it).orEmpty() }
        return 6
    }
}
