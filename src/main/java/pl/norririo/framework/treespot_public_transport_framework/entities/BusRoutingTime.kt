package pl.norririo.framework.treespot_public_transport_framework.entities

import pl.norririo.framework.treespot_public_transport_framework.entities.database.BusTime

/**
 * The courses of one day at a direction stop, for the router.
 */
internal class BusRoutingTime(val busTime: BusTime) {
    private val courses by lazy { TimetableCreator(busTime).calculateTimes() }

    /**
     * The first course at or after the given minute of the day, or null when none is left.
     */
    fun nextCourseWithOffset(minuteOfDay: Int): BusCourse? = courses.firstOrNull { it.minuteOffset >= minuteOfDay }
}
