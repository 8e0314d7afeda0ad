package pl.norririo.treespot.publicTransportRepository.busTime

import android.database.Cursor
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core_database.converterSystem.ConverterImpl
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

    private class BusTimeConverter : ConverterImpl<BusTimeDb>() {
        override fun createInstance(id: Int) = BusTimeDb(id)
        override fun getColumns() = mutableListOf(
            "bus_time.id", "bus_time.bus_direction_stop_id", "bus_time.hour", "bus_time.minute",
            "bus_time.bus_day_id", "bus_time.next_courses_id", "bus_day.name", "bus_next_courses.next_courses"
        )
        override fun convert(cursor: Cursor, entity: BusTimeDb): Int {
            val index = getIndexes()
            index[0].takeIf { it != -1 }?.also { entity.id = cursor.getInt(it) }
            index[1].takeIf { it != -1 }?.also { entity.busDirectionStopId = cursor.getInt(it) }
            index[2].takeIf { it != -1 }?.also { entity.hour = cursor.getInt(it) }
            index[3].takeIf { it != -1 }?.also { entity.minute = cursor.getInt(it) }
            index[4].takeIf { it != -1 }?.also { entity.busDayId = cursor.getInt(it) }
            index[5].takeIf { it != -1 }?.also { entity.nextCoursesId = cursor.getInt(it) }
            index[6].takeIf { it != -1 }?.also { entity.dayName = cursor.getString(it).orEmpty() }
            index[7].takeIf { it != -1 }?.also { entity.nextCourses = cursor.getString(it).orEmpty() }
            return 8
        }
    }
}
