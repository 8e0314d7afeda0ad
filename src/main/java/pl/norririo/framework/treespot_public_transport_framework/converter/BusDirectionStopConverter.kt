/*
 * Turns one cursor row of bus_direction_stop into a BusDirectionStop. Each listed column that the
 * query returned is copied into the entity, and columns the query left out leave their fields as
 * BusDirectionStop(id) set them.
 */
package pl.norririo.framework.treespot_public_transport_framework.converter

import android.database.Cursor
import pl.norririo.framework.core_database.converterSystem.ConverterImpl
import pl.norririo.framework.treespot_public_transport_framework.entities.database.BusDirectionStop

internal class BusDirectionStopConverter : ConverterImpl<BusDirectionStop>() {
    override fun createInstance(id: Int) = BusDirectionStop(id)

    override fun getColumns() = mutableListOf(
        "bus_direction_stop.id",
        "bus_direction_stop.bus_direction_id",
        "bus_direction_stop.bus_stop_id",
        "bus_direction_stop.sequence",
        "bus_direction_stop.max_time"
    )

    /**
     * Position i of getIndexes() is read as the i-th entry of getColumns, so both lists must keep
     * the same order. An index of -1 skips that field. Returns 5, the count of listed columns.
     */
    override fun convert(cursor: Cursor, entity: BusDirectionStop): Int {
        getIndexes()[0].takeIf { it != -1 }?.also { entity.id = cursor.getInt(it) }
        getIndexes()[1].takeIf { it != -1 }?.also { entity.busDirectionId = cursor.getInt(it) }
        getIndexes()[2].takeIf { it != -1 }?.also { entity.busStopId = cursor.getInt(it) }
        getIndexes()[3].takeIf { it != -1 }?.also { entity.sequence = cursor.getInt(it) }
        getIndexes()[4].takeIf { it != -1 }?.also { entity.maxTime = cursor.getInt(it) }
        return 5
    }
}
