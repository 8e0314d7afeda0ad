/*
 * Holds one leg of a route: a ride on a direction between two stops, or a walk when directionId is
 * -1. It also keeps the chosen course, the wait before it and its departure date.
 * calculateNextCourse fills course, timeWait and date from a start date and the stop's timetable.
 */
package pl.norririo.framework.treespot_public_transport_framework.entities

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import pl.norririo.framework.treespot_public_transport_framework.entities.database.BusDirection

internal class BusRouteNode(
    val directionStopId: Int,

    val directionId: Int,
    val firstStopId: Int,
    val lastStopId: Int,
    val timeRide: Long,
    val distance: Double,
    val topParentDirectionId: Int,

    var course: BusCourse? = null,
    var timeWait: Long = 0,
    var date: Date? = null
) {

    /**
     * Ends timeRide minutes after the course starts.
     */
    val arriveCourse: BusCourse?
        get() = course?.let { BusCourse((it.minuteOffset + timeRide).toInt(), "") }

    var busDirection: BusDirection? = null

    val isWalk: Boolean
        get() {
            return directionId == -1
        }

    fun calculateNextCourse(
        date: Date,
        timetable: BusRoutingTime
    ): Boolean {
        val now = GregorianCalendar.getInstance()
        // Drops the milliseconds so that dates fall on whole seconds.
        val currentMillisInSeconds = ((date.time / 1000) * 1000).also { now.timeInMillis = it }

        when {
            // A walk leaves at the given minute with no wait.
            isWalk -> {
                course = BusCourse(now[Calendar.HOUR_OF_DAY] * 60 + now[Calendar.MINUTE], "")
                this.date = Date(currentMillisInSeconds)
                timeWait = 0
            }

            // A timetable row with id 0 means no timetable was found.
            timetable.busTime.id == 0 -> return false

            else -> {
                course = timetable.nextCourseWithOffset(
                    now[Calendar.HOUR_OF_DAY] * 60 + now[Calendar.MINUTE]
                )
                if (course != null) {
                    // For example, asking at 8:10 (490) with a course at 505 gives a 15-minute
                    // wait, and date moves 15 minutes later.
                    timeWait = course?.minuteOffset?.minus(now[Calendar.HOUR_OF_DAY] * 60 + now[Calendar.MINUTE])?.toLong() ?: 0
                    this.date = Date(((date.time + timeWait * 60 * 1000) / 1000) * 1000)
                } else {
                    timeWait = 0
                    this.date = null
                }
            }
        }

        return course != null
    }
}
