/*
 * Builds SQL queries over bus_time, the departure hour and minute at a direction stop on a given
 * bus day. Methods append columns, joins and filters to inherited state and return the builder for
 * chaining. Day names, next-course text and day-period masks come from inner joins to bus_day,
 * bus_next_courses and bus_day_period, so each of these also drops times that have no matching
 * row.
 */
package pl.norririo.framework.treespot_public_transport_database.sqlBuilder

import pl.norririo.framework.core_database.sqlBuilderSystem.BaseSqlBuilder
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sqlBuilder.Clauses.InnerJoin

class BusTimeSqlBuilder: BaseSqlBuilder() {
    override val tableName = "bus_time"
    override fun idColumn() = "bus_time.id"
    
    fun withBusDirectionStopId(): BusTimeSqlBuilder {
        columns.add("bus_time.bus_direction_stop_id")
        return this
    }

    fun withHour(): BusTimeSqlBuilder {
        columns.add("bus_time.hour")
        return this
    }

    fun withMinute(): BusTimeSqlBuilder {
        columns.add("bus_time.minute")
        return this
    }
    
    fun withBusDayId(): BusTimeSqlBuilder {
        columns.add("bus_time.bus_day_id")
        return this
    }
    
    fun withNextCoursesId(): BusTimeSqlBuilder {
        columns.add("bus_time.next_courses_id")
        return this
    }
    
    /**
     * Joins bus_day on bus_day_id to select the day's name.
     */
    fun withDayName(): BusTimeSqlBuilder {
        joins.add(
            InnerJoin(
                rightTableName = "bus_day",
                leftColumn = "bus_time.bus_day_id",
                rightColumn = "bus_day.id"
            )
        )
        
        columns.add("bus_day.name")
        return this
    }
    
    /**
     * A time whose next_courses_id is NULL or unmatched never satisfies the inner join, so it is
     * excluded once this is called.
     */
    fun withNextCourses(): BusTimeSqlBuilder {
        joins.add(
            InnerJoin(
                rightTableName = "bus_next_courses",
                leftColumn = "bus_time.next_courses_id",
                rightColumn = "bus_next_courses.id"
            )
        )
        columns.add("bus_next_courses.next_courses")
        return this
    }

    /**
     * Joins on bus_day_id, so a day with several bus_day_period rows gives one result row per
     * period for each time.
     */
    fun withDayPeriodMask(): BusTimeSqlBuilder {
        joins.add(
            InnerJoin(
                rightTableName = "bus_day_period",
                leftColumn = "bus_time.bus_day_id",
                rightColumn = "bus_day_period.bus_day_id"
            )
        )
        columns.add("bus_day_period.day_mask")
        return this
    }

    fun filterByBusDirectionStopId(func: ((String) -> FilterOption)): BusTimeSqlBuilder {
        filterCreator.addToFilter(
            "bus_time.bus_direction_stop_id",
            func
        )
        return this
    }

    /**
     * Adds the same bus_day_period join as withDayPeriodMask. func receives
     * "bus_day_period.day_mask" and builds the condition.
     */
    fun filterByDayPeriodMask(func: ((String) -> FilterOption)): BusTimeSqlBuilder {
        joins.add(
            InnerJoin(
                rightTableName = "bus_day_period",
                leftColumn = "bus_time.bus_day_id",
                rightColumn = "bus_day_period.bus_day_id"
            )
        )
        filterCreator.addToFilter(
            "bus_day_period.day_mask",
            func
        )
        return this
    }

    /**
     * Includes the day-name and next-course joins but not the day-period mask, which must be
     * requested separately.
     */
    fun withAll(): BusTimeSqlBuilder {
        withBusDirectionStopId()
        withHour()
        withMinute()
        withBusDayId()
        withNextCoursesId()
        withDayName()
        withNextCourses()
        return this
    }
}
