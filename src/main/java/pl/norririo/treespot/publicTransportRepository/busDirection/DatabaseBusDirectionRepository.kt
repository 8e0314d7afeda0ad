/*
 * Builds BusDirection objects from the bus_direction table. Every query goes through load, which
 * reads rows on the IO dispatcher, fetches all lines to index them by id, and resolves each row's
 * first and last stop through the stop repository. getGroupedBusDirections first reads the
 * bus_direction_stop rows of a stop to learn which directions call there, then loads those
 * directions in one query and groups them by line.
 */
package pl.norririo.treespot.publicTransportRepository.busDirection

import android.database.Cursor
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core_database.converterSystem.ConverterImpl
import pl.norririo.framework.core_database.loader.SimpleLoader
import pl.norririo.framework.treespot_public_transport_database.sqlBuilder.BusDirectionSqlBuilder
import pl.norririo.framework.treespot_public_transport_database.sqlBuilder.BusDirectionStopSqlBuilder
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.treespot.publicTransportCommon.busDirection.model.BusDirection
import pl.norririo.treespot.publicTransportCommon.busDirection.model.BusDirectionGroup
import pl.norririo.treespot.publicTransportCommon.busDirection.model.BusDirectionId
import pl.norririo.treespot.publicTransportCommon.busDirection.repository.BusDirectionRepository
import pl.norririo.treespot.publicTransportCommon.busLine.model.BusLineId
import pl.norririo.treespot.publicTransportCommon.busLine.repository.BusLineRepository
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStopId
import pl.norririo.treespot.publicTransportCommon.busStop.repository.BusStopRepository
import pl.norririo.treespot.publicTransportRepository.busDirectionStop.BusDirectionStopConverter

/**
 * Directions with their line and their first and last stop. A direction whose line is missing
 * makes getBusDirection throw and is left out of the lists.
 */
class DatabaseBusDirectionRepository(
    private val simpleLoader: SimpleLoader,
    private val busLineRepository: BusLineRepository,
    private val busStopRepository: BusStopRepository
) : BusDirectionRepository {

    /**
     * single() throws when the id matches no row, and also when the row's line is missing and load
     * drops it.
     */
    override suspend fun getBusDirection(id: BusDirectionId): BusDirection =
        load(BusDirectionSqlBuilder().withAll().filterById { FilterOption.EQ(it, id.rawValue) } as BusDirectionSqlBuilder)
            .single()

    /**
     * With a null line id no filter is added, so every direction is returned.
     */
    override suspend fun getBusDirections(busLineId: BusLineId?): List<BusDirection> =
        load(BusDirectionSqlBuilder().withAll().apply {
            // apply keeps the builder as the receiver, so load gets the builder whatever the
            // filter call returns.
            busLineId?.let { lineId -> filterByBusLineId { FilterOption.EQ(it, lineId.rawValue) } }
        })

    override suspend fun getGroupedBusDirections(busStopId: BusStopId): List<BusDirectionGroup> {
        // Several bus_direction_stop rows can name the same direction; distinct keeps each id once
        // for the IN filter.
        val directionIds = withContext(DispatcherProvider.IO) {
            BusDirectionStopSqlBuilder().withAll()
                .filterByBusStopId { FilterOption.EQ(it, busStopId.rawValue) }
                .buildSql()
                .let { simpleLoader.simpleLoad(it)!! }
                .let { BusDirectionStopConverter().fastConvertToList(it) }
                .map { it.busDirectionId }
                .distinct()
        }
        // Skips the second query when no direction calls at the stop, so no IN over an empty list
        // is built.
        if (directionIds.isEmpty()) return emptyList()
        // groupBy compares lines with their equals and keeps the order in which each line first
        // appears among the rows.
        return load(BusDirectionSqlBuilder().withAll().filterById { FilterOption.IN(it, directionIds) } as BusDirectionSqlBuilder)
            .groupBy { it.busLine }
            .map { (busLine, directions) -> BusDirectionGroup(busLine, directions) }
    }

    private suspend fun load(sqlBuilder: BusDirectionSqlBuilder): List<BusDirection> {
        val rows = withContext(DispatcherProvider.IO) {
            sqlBuilder.buildSql()
                .let { simpleLoader.simpleLoad(it)!! }
                .let { BusDirectionConverter().fastConvertToList(it) }
        }
        // Lines are fetched in full on every call and keyed by raw id; a row whose bus_line_id
        // matches no line yields no direction.
        val lines = busLineRepository.getBusLines().associateBy { it.id.rawValue }
        return rows.mapNotNull { row ->
            lines[row.busLineId]?.let { busLine ->
                BusDirection(
                    id = BusDirectionId(row.id),
                    name = row.name,
                    busLine = busLine,
                    parentId = row.parentId?.let { BusDirectionId(it) },
                    firstBusStop = busStopRepository.getBusStop(BusStopId(row.firstBusStopId)),
                    lastBusStop = busStopRepository.getBusStop(BusStopId(row.lastBusStopId))
                )
            }
        }
    }

    /**
     * Maps bus_direction columns plus the two stop-name columns that BusDirectionSqlBuilder
     * supplies.
     */
    private class BusDirectionConverter : ConverterImpl<BusDirectionDb>() {
        override fun createInstance(id: Int) = BusDirectionDb(id)
        override fun getColumns() = mutableListOf(
            "bus_direction.id", "bus_direction.bus_line_id", "bus_direction.parent_id", "bus_direction.name",
            "bus_direction.first_bus_stop_id", "bus_direction.last_bus_stop_id",
            BusDirectionSqlBuilder.firstStopColumn, BusDirectionSqlBuilder.lastStopColumn
        )
        /**
         * index[i] belongs to the i-th entry of getColumns; -1 skips that field, which keeps its
         * default.
         */
        override fun convert(cursor: Cursor, entity: BusDirectionDb): Int {
            val index = getIndexes()
            index[0].takeIf { it != -1 }?.also { entity.id = cursor.getInt(it) }
            index[1].takeIf { it != -1 }?.also { entity.busLineId = cursor.getInt(it) }
            // A NULL parent_id stays null instead of becoming 0.
            index[2].takeIf { it != -1 }?.also { entity.parentId = if (cursor.isNull(it)) null else cursor.getInt(it) }
            // A NULL name becomes an empty string, as do the stop names below.
            index[3].takeIf { it != -1 }?.also { entity.name = cursor.getString(it).orEmpty() }
            index[4].takeIf { it != -1 }?.also { entity.firstBusStopId = cursor.getInt(it) }
            index[5].takeIf { it != -1 }?.also { entity.lastBusStopId = cursor.getInt(it) }
            index[6].takeIf { it != -1 }?.also { entity.firstStopName = cursor.getString(it).orEmpty() }
            index[7].takeIf { it != -1 }?.also { entity.lastStopName = cursor.getString(it).orEmpty() }
            // 8 equals the number of entries in getColumns.
            return 8
        }
    }
}
