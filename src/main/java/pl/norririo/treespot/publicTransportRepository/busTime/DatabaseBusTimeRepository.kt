/*
 * Reads a timetable in steps on the IO dispatcher. It finds the bus_direction_stop rows that join
 * the direction to the stop, loads the bus_time rows of each, sorts them by day id and turns each
 * into a BusTime whose hours TimetableCreator prepares from that row.
 */
package pl.norririo.treespot.publicTransportRepository.busTime

import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.treespot_public_transport_framework.converter.BusTimeConverter
import pl.norririo.framework.core_database.loader.SimpleLoader
import pl.norririo.framework.treespot_public_transport_database.sqlBuilder.BusDirectionStopSqlBuilder
import pl.norririo.framework.treespot_public_transport_database.sqlBuilder.BusTimeSqlBuilder
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.treespot.publicTransportCommon.busDirection.model.BusDirectionId
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStopId
import pl.norririo.treespot.publicTransportCommon.busTime.BusTimeRepository
import pl.norririo.treespot.publicTransportCommon.busTime.model.BusHour
import pl.norririo.treespot.publicTransportCommon.busTime.model.BusTime
import pl.norririo.treespot.publicTransportRepository.busDirectionStop.BusDirectionStopConverter

/**
 * The timetable of a direction at a stop: per kind of day, its courses by hour, in the order of
 * the days' ids. Empty when the direction does not stop there.
 */
class DatabaseBusTimeRepository(private val simpleLoader: SimpleLoader) : BusTimeRepository {

    override suspend fun getBusTimes(busStopId: BusStopId, busDirectionId: BusDirectionId): List<BusTime> =
        withContext(DispatcherProvider.IO) {
            // More than one row can match a direction and stop; flatMap merges the times of all of
            // them into one list before sorting, at the cost of one extra query per matched row.
            // sortedBy is stable, so rows with equal day ids keep their query order.
            BusDirectionStopSqlBuilder().withAll()
                .filterByBusDirectionId { FilterOption.EQ(it, busDirectionId.rawValue) }
                .filterByBusStopId { FilterOption.EQ(it, busStopId.rawValue) }
                .buildSql()
                .let { simpleLoader.simpleLoad(it)!! }
                .let { BusDirectionStopConverter().fastConvertToList(it) }
                .flatMap { directionStop ->
                    BusTimeSqlBuilder().withAll()
                        .filterByBusDirectionStopId { FilterOption.EQ(it, directionStop.id) }
                        .buildSql()
                        .let { simpleLoader.simpleLoad(it)!! }
                        .let { BusTimeConverter().fastConvertToList(it) }
                }
                .sortedBy { it.busDayId }
                .map { busTime ->
                    BusTime(
                        busTime.id,
                        busTime.dayName,
                        TimetableCreator(busTime).prepareTimetableData().map { BusHour(it.hour, it.minuteList) }
                    )
                }
        }
}
