/*
 * Times a trip of several legs. calculateNextCourse walks the nodes in order, loads each stop's
 * timetable for the current day and minute, and lets the node pick its next course. It then
 * carries that ride's end, plus any change time, into the next leg. A leg with no course moves the
 * search to the next day once. A second miss, or an overlong wait after a walk, rejects the route.
 * The results set startTimestamp, arriveTimestamp and arriveCourse, which duration and the time
 * strings read.
 */
package pl.norririo.framework.treespot_public_transport_framework.entities

import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MILLISECOND
import java.util.Calendar.MINUTE
import java.util.Calendar.MONDAY
import java.util.Calendar.MONTH
import java.util.Calendar.SECOND
import java.util.Calendar.YEAR
import java.util.Date
import pl.norririo.framework.core.extensions.millisToSeconds
import pl.norririo.framework.core.extensions.secondsToMinutes
import pl.norririo.framework.core_treespot_framework.repository.Repository
import pl.norririo.framework.treespot_public_transport_framework.entities.database.BusTime
import pl.norririo.framework.treespot_public_transport_framework.repository.BusTimeRepository
import pl.norririo.framework.treespot_public_transport_framework.routing.BusRouterNode
import pl.norririo.framework.treespot_public_transport_framework.settings.AbstractPublicTransportSettings
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql

internal class BusRoute(val nodes: List<BusRouteNode>, private val routerNode: BusRouterNode) {

    private var arriveCourse: BusCourse? = null

    var arriveTimestamp = 0L
    var startTimestamp = 0L

    /**
     * Minutes in a day, used to add whole days to dates and to wrap time past midnight.
     */
    private var dayMinutes: Int = 60 * 24

    /**
     * Cache for parentHashPath; empty means it has not been built yet.
     */
    private var parentHashPath: String = ""

    /**
     * Whole minutes from start to arrival, meaningful only after calculateNextCourse has set both
     * timestamps.
     */
    val duration: Long
        get() = (arriveTimestamp - startTimestamp).millisToSeconds().secondsToMinutes()

    val departureTime: String
        get() {
            return nodes.firstOrNull()?.course.toString()
        }

    val arriveTime get() = arriveCourse?.toString() ?: ""


    fun startDate() = nodes.firstOrNull()?.date

    fun routeWithNextCourse(
        routerIngredients: BusRouterIngredients,
        publicTransportSettings: AbstractPublicTransportSettings
    ): BusRoute? {

        // Without a first node date there is no point to search after, so there is no route.
        val date = startDate() ?: return null

        // Builds a fresh route from routerNode and searches from one minute after this route's
        // start. Returns null when no chain of courses is found.
        return routerNode.createRoute(routerIngredients, publicTransportSettings)?.let {
            if (it.calculateNextCourse(
                    Calendar.getInstance().apply {
                        time = date
                        add(SECOND, 60)
                    }.time,
                    publicTransportSettings
                )
            ) it else null
        }
    }

    fun calculateNextCourse(date: Date, publicTransportSettings: AbstractPublicTransportSettings): Boolean {
        val startCalendar = Calendar.getInstance().apply { time = date }
        val dayZeroCalendar =
            Calendar.getInstance()
                .apply {
                    set(
                        startCalendar.get(YEAR),
                        startCalendar.get(MONTH),
                        startCalendar.get(DAY_OF_MONTH),
                        0,
                        0,
                        0
                    )
                    set(MILLISECOND, 0)
                }
        val dayZero = Date(dayZeroCalendar.timeInMillis)

        var day: Long = 0
        // time is minutes past midnight of dayZero plus day whole days.
        var time = startCalendar[HOUR_OF_DAY] * 60 + startCalendar[MINUTE]
        var timeWait: Long = 0
        var i = 0
        loop@ while (i < nodes.size) {
            val node = nodes[i]
            val timetableStartDate =
                Date(dayZero.time + day * dayMinutes * 60 * 1000 + time * 60 * 1000)

            val timetable =
                timetableAtDirectionStopAtDate(node.directionStopId, timetableStartDate)

            when {
                node.calculateNextCourse(timetableStartDate, timetable) -> {
                    if (timeWait > 0) {
                        node.timeWait += timeWait
                        timeWait = 0
                    }

                    // A wait longer than maxWaitTimeInMinutes right after a walk rejects the whole
                    // route; the first node is exempt.
                    if (i > 0 && node.timeWait > publicTransportSettings.maxWaitTimeInMinutes && nodes[i - 1].isWalk) {
                        return false
                    }

                    // The next leg can start when this ride ends, plus changeTime unless the next
                    // leg is a walk.
                    time = (node.course?.minuteOffset ?: 0) + node.timeRide.toInt()
                    if (i < nodes.size - 1 && !nodes[i + 1].isWalk) time += publicTransportSettings.changeTime
                }

                else -> {
                    when {
                        day != 0L -> return false
                        else -> {
                            // With no course today, the wait runs until midnight (for example,
                            // time 1380 carries 60 minutes) and the same node is retried from 0:00
                            // of the next day.
                            timeWait = (dayMinutes - time).toLong()
                            day = 1
                            time = 0
                        }
                    }

                    // Retry the same node on the next day
                    continue@loop
                }
            }

            // Only time above 1440 wraps; for example, 1500 adds one day and leaves 60.
            if (time > dayMinutes) {
                day += (time / dayMinutes)
                time %= dayMinutes
            }
            i++
        }

        //Correcting first walk node time
        val node = nodes[0]
        // A leading walk is recalculated to start timeRide minutes before the second node's date,
        // so that it ends as that node departs. The second node's wait is then cleared.
        if (node.isWalk && nodes.size > 1) {
            val nextNode = nodes[1]

            node.calculateNextCourse(
                Date((nextNode.date?.time ?: 0L) - node.timeRide * 60000),
                timetableAtDirectionStopAtDate(
                    node.directionStopId,
                    Date((nextNode.date?.time ?: 0L) - node.timeRide * 60000)
                )
            )

            node.timeWait = nextNode.course?.minuteOffset?.toLong() ?: 0
            nextNode.timeWait = 0
        }

        // time now holds the last leg's course offset plus its ride, with no change time added.
        arriveCourse = BusCourse(time, "")
        startTimestamp = nodes.getOrNull(0)?.date?.time ?: 0
        // Arrival is the last node's date plus its ride time, converted to milliseconds.
        arriveTimestamp = (nodes.getOrNull(nodes.size - 1)?.date?.time ?: 0) + ((nodes[nodes.size - 1].timeRide) * 60 * 1000)
        return true
    }

    private fun timetableAtDirectionStopAtDate(directionStopId: Int, date: Date): BusRoutingTime {
        val calendar = Calendar.getInstance().apply {
            firstDayOfWeek = MONDAY
            time = date
        }

        // Maps Calendar's Sunday=1 to Saturday=7 onto Monday=0 to Sunday=6; for example, Wednesday
        // (4) gives 2.
        val dayInWeek = (calendar[DAY_OF_WEEK] + 5) % 7
        var daysOfWeek = ""
        // Builds a LIKE pattern such as "__1____", where '_' matches any character, so any
        // day_mask with 1 at that weekday matches.
        for (i in 0..6) daysOfWeek += if (i == dayInWeek) "1" else "_"

        // Dates are compared as month*31+day using Calendar's zero-based month, so 15 March gives
        // 77, against periods whose stored months are shifted down by one. The shortest matching
        // period wins.
        val query = "SELECT t.id, t.bus_direction_stop_id, hour, minute, t.bus_day_id, n.id, n.next_courses " +
                "FROM `bus_time` t " +
                "JOIN bus_day_period dp ON t.bus_day_id = dp.bus_day_id " +
                "JOIN bus_next_courses n ON t.next_courses_id = n.id " +
                "WHERE `bus_direction_stop_id` = $directionStopId " +
                "AND day_mask LIKE \"$daysOfWeek\" " +
                "AND ${calendar[MONTH] * 31 + calendar[DAY_OF_MONTH]} BETWEEN (month_start-1) *31 + day_start " +
                "AND (month_finish-1) *31 + day_finish ORDER BY " +
                "month_finish - month_start ASC , " +
                "day_finish - day_start ASC LIMIT 1"

        val repository: Repository<BusTime> = BusTimeRepository()

        // Blocks the calling thread until the repository returns one converted row.
        return BusRoutingTime(repository.getAndConvertItem(RawSql(query)).blockingGet())
    }

    /**
     * Built once from each node's topParentDirectionId, then cached.
     */
    fun parentHashPath() = parentHashPath.takeIf { it.isNotEmpty() } ?: generateHashPath(true).also { parentHashPath = it }

    /**
     * Appends a dash after each id; for example, 5 and 7 give "5-7-".
     */
    private fun generateHashPath(parent: Boolean): String {
        val list = mutableListOf<String>().apply {
            nodes.forEach { node ->
                add("" + if (parent) node.topParentDirectionId else node.directionId)
            }
        }

        val stringBuilder = StringBuilder()
        for (i in list) {
            stringBuilder.append("$i-")
        }

        return stringBuilder.toString()
    }
}
