/*
 * Builds a small bus timetable in a test database, builds the router from it, and checks which
 * connections findConnections returns between stops, including when a second day type exists.
 * writeTimetable runs before each test in this order: it creates the tables, inserts the stops,
 * one direction, one every-day timetable and the times, marks the data ready, and only then runs
 * the router-building task to completion. The at helper fixes the year and defaults to a day in
 * December, so dates compare exactly with the router's departures.
 */
package pl.norririo.framework.treespot_public_transport_framework.routing

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.norririo.framework.core_database.extensions.removeTableName
import pl.norririo.framework.core_database.main.DatabaseConfiguration
import pl.norririo.framework.treespot_public_transport_database.PublicTransportDatabaseManager
import pl.norririo.framework.treespot_public_transport_database.tables.BusDayPeriodTable
import pl.norririo.framework.treespot_public_transport_database.tables.BusDayTable
import pl.norririo.framework.treespot_public_transport_database.tables.BusDirectionStopTable
import pl.norririo.framework.treespot_public_transport_database.tables.BusDirectionTable
import pl.norririo.framework.treespot_public_transport_database.tables.BusNextCoursesTable
import pl.norririo.framework.treespot_public_transport_database.tables.BusStopTable
import pl.norririo.framework.treespot_public_transport_database.tables.BusTimeTable
import pl.norririo.framework.treespot_public_transport_framework.backgroundTasks.CreateBusRouterTask
import pl.norririo.framework.treespot_public_transport_framework.routing.init.ControlledBusRouter
import pl.norririo.treespot.commonModel.configuration.settings.PublicTransportSettings

/**
 * A line 10 runs A -> B -> C every half hour from 8:00 (5 and 12 minutes to B and C); D lies far
 * from every stop and no line serves it.
 */
@RunWith(RobolectricTestRunner::class)
class BusRouterTest {
    /**
     * Filled by CreateBusRouterTask in setup. The tests query it directly.
     */
    private val router = ControlledBusRouter(PublicTransportSettings)

    @Before
    fun writeTimetable() {
        // Points the public transport database manager at a separate test database file before any
        // table is made.
        PublicTransportDatabaseManager.initialize(
            RuntimeEnvironment.getApplication(),
            DatabaseConfiguration(1, "public_transport_test.db", "", "", "", "")
        )
        val database = PublicTransportDatabaseManager.getCurrentDatabase()
        // Tables and rows are written straight to the raw SQLiteDatabase.
        database.database.apply {
            // Tables are created from the column constants with no column types, so SQLite stores
            // each value as it is given.
            table(BusStopTable.TABLE_NAME, BusStopTable.Columns.ID, BusStopTable.Columns.NAME, BusStopTable.Columns.LAT,
                BusStopTable.Columns.LON, BusStopTable.Columns.GROUP_ID, BusStopTable.Columns.ON_DEMAND, BusStopTable.Columns.STREET)
            table(BusDirectionTable.TABLE_NAME, BusDirectionTable.Columns.ID, BusDirectionTable.Columns.NAME,
                BusDirectionTable.Columns.BUS_LINE_ID, BusDirectionTable.Columns.PARENT_ID,
                BusDirectionTable.Columns.FIRST_BUS_STOP_ID, BusDirectionTable.Columns.LAST_BUS_STOP_ID)
            table(BusDirectionStopTable.TABLE_NAME, BusDirectionStopTable.Columns.ID, BusDirectionStopTable.Columns.BUS_DIRECTION_ID,
                BusDirectionStopTable.Columns.BUS_STOP_ID, BusDirectionStopTable.Columns.SEQUENCE,
                BusDirectionStopTable.Columns.VARIANT, BusDirectionStopTable.Columns.MAX_TIME)
            table(BusTimeTable.TABLE_NAME, BusTimeTable.Columns.ID, BusTimeTable.Columns.HOUR, BusTimeTable.Columns.MINUTE,
                BusTimeTable.Columns.BUS_DAY_ID, BusTimeTable.Columns.BUS_DIRECTION_STOP_ID, BusTimeTable.Columns.NEXT_COURSES_ID)
            table(BusDayTable.TABLE_NAME, BusDayTable.Columns.ID, BusDayTable.Columns.NAME)
            table(BusDayPeriodTable.TABLE_NAME, BusDayPeriodTable.Columns.ID, BusDayPeriodTable.Columns.DAY_MASK,
                BusDayPeriodTable.Columns.BUS_DAY_ID, BusDayPeriodTable.Columns.DAY_START, BusDayPeriodTable.Columns.DAY_FINISH,
                BusDayPeriodTable.Columns.MONTH_START, BusDayPeriodTable.Columns.MONTH_FINISH, BusDayPeriodTable.Columns.NIGHT)
            table(BusNextCoursesTable.TABLE_NAME, BusNextCoursesTable.Columns.ID, BusNextCoursesTable.Columns.NEXT_COURSES)

            // Stops get ids 1 to 4 from their list position, all at the same longitude. A, B and C
            // are about a kilometre apart, and D is about twenty kilometres north.
            listOf("A" to 50.30, "B" to 50.31, "C" to 50.32, "D" to 50.50).forEachIndexed { index, (name, lat) ->
                row(BusStopTable.TABLE_NAME, BusStopTable.Columns.ID to index + 1, BusStopTable.Columns.NAME to name,
                    BusStopTable.Columns.LAT to lat, BusStopTable.Columns.LON to 19.2, BusStopTable.Columns.ON_DEMAND to 0)
            }
            row(BusDirectionTable.TABLE_NAME, BusDirectionTable.Columns.ID to 10, BusDirectionTable.Columns.NAME to "C",
                BusDirectionTable.Columns.BUS_LINE_ID to 1, BusDirectionTable.Columns.FIRST_BUS_STOP_ID to 1,
                BusDirectionTable.Columns.LAST_BUS_STOP_ID to 3)
            // Day 1 is the only day type present in setup.
            row(BusDayTable.TABLE_NAME, BusDayTable.Columns.ID to 1, BusDayTable.Columns.NAME to "Every day")
            // Its period covers days 1 to 31 of months 1 to 12, so every test date falls in it.
            row(BusDayPeriodTable.TABLE_NAME, BusDayPeriodTable.Columns.ID to 1, BusDayPeriodTable.Columns.DAY_MASK to "1111111",
                BusDayPeriodTable.Columns.BUS_DAY_ID to 1, BusDayPeriodTable.Columns.DAY_START to 1,
                BusDayPeriodTable.Columns.DAY_FINISH to 31, BusDayPeriodTable.Columns.MONTH_START to 1,
                BusDayPeriodTable.Columns.MONTH_FINISH to 12)
            // Next-courses row 1, which every time row refers to.
            row(BusNextCoursesTable.TABLE_NAME, BusNextCoursesTable.Columns.ID to 1, BusNextCoursesTable.Columns.NEXT_COURSES to "3*30")
            // For A, B and C in order, this adds direction stop 100+i with sequence i+1 and max
            // time 0, 5 or 12. It also adds one time at hour 8, minute 0, 5 or 12, on day 1. For
            // example, B is direction stop 101, sequence 2, time 8:05.
            listOf(0, 5, 12).forEachIndexed { index, minutes ->
                row(BusDirectionStopTable.TABLE_NAME, BusDirectionStopTable.Columns.ID to 100 + index,
                    BusDirectionStopTable.Columns.BUS_DIRECTION_ID to 10, BusDirectionStopTable.Columns.BUS_STOP_ID to index + 1,
                    BusDirectionStopTable.Columns.SEQUENCE to index + 1, BusDirectionStopTable.Columns.MAX_TIME to minutes)
                row(BusTimeTable.TABLE_NAME, BusTimeTable.Columns.ID to 1000 + index, BusTimeTable.Columns.HOUR to 8,
                    BusTimeTable.Columns.MINUTE to minutes, BusTimeTable.Columns.BUS_DAY_ID to 1,
                    BusTimeTable.Columns.BUS_DIRECTION_STOP_ID to 100 + index, BusTimeTable.Columns.NEXT_COURSES_ID to 1)
            }
        }
        database.notifyDataReady()
        // runBlocking waits until the router is built, so each test sees a filled router. Both
        // lambdas passed do nothing.
        runBlocking { CreateBusRouterTask(database, router, PublicTransportSettings).doExecute({}, {}) }
    }

    @Test
    fun findsTheCoursesThatLinkTwoStops() {
        // Asks for 2 connections from stop 1 (A) to stop 3 (C), starting at 8:10.
        val connections = router.findConnections(1, 3, at(8, 10), 2)

        // The 8:00 course leaves before 8:10, so the courses found start at 8:30 and 9:00. Each is
        // a single leg reaching C 12 minutes later, which is C's max time. Times are strings with
        // no leading zero on the hour.
        assertEquals(listOf("8:30" to "8:42", "9:00" to "9:12"), connections.map { it.legs.single().startTime to it.legs.single().endTime })
        // departure is the start of the first leg as a Date on the requested day.
        assertEquals(listOf(at(8, 30), at(9, 0)), connections.map { it.departure })
        // The first connection's arrival is its leg's end, 8:42.
        assertEquals(at(8, 42), connections.first().arrival)
    }

    @Test
    fun findsNoneWhereNoCourseLinksTheStops() {
        // Stop 4, D, is on no direction, so nothing links A to it.
        assertTrue(router.findConnections(1, 4, at(8, 10), 2).isEmpty())
        // The direction only runs from A to C, so going from C to A finds nothing.
        assertTrue(router.findConnections(3, 1, at(8, 10), 2).isEmpty())
    }

    /**
     * Adds a second day type with an 11:00 course from A and a period limited to month 1. It then
     * checks that a date after that period still uses the every-day timetable.
     */
    @Test
    fun aPeriodThatEndedInAnEarlierMonthLeavesTheDailyTimetable() {
        PublicTransportDatabaseManager.getCurrentDatabase().database.apply {
            // Day 2 exists only in this test.
            row(BusDayTable.TABLE_NAME, BusDayTable.Columns.ID to 2, BusDayTable.Columns.NAME to "New Year")
            // Period 2 covers only days 1 to 2 of month 1.
            row(BusDayPeriodTable.TABLE_NAME, BusDayPeriodTable.Columns.ID to 2, BusDayPeriodTable.Columns.DAY_MASK to "1111111",
                BusDayPeriodTable.Columns.BUS_DAY_ID to 2, BusDayPeriodTable.Columns.DAY_START to 1,
                BusDayPeriodTable.Columns.DAY_FINISH to 2, BusDayPeriodTable.Columns.MONTH_START to 1,
                BusDayPeriodTable.Columns.MONTH_FINISH to 1)
            // A time of 11:00 at direction stop 100 (stop A) on day 2, sharing next-courses row 1.
            row(BusTimeTable.TABLE_NAME, BusTimeTable.Columns.ID to 2000, BusTimeTable.Columns.HOUR to 11,
                BusTimeTable.Columns.MINUTE to 0, BusTimeTable.Columns.BUS_DAY_ID to 2,
                BusTimeTable.Columns.BUS_DIRECTION_STOP_ID to 100, BusTimeTable.Columns.NEXT_COURSES_ID to 1)
        }

        // 7 January lies past the New Year period (1 to 2 January), which has only later courses
        val connection = router.findConnections(1, 3, at(8, 10, Calendar.JANUARY, 7), 1).first()
        // Had day 2 applied, the course would start at 11:00. 8:30 shows that day 1's timetable is
        // used.
        assertEquals("8:30", connection.legs.single().startTime)
    }

    /**
     * Milliseconds are zeroed as well, so the dates built here equal the router's departure Dates
     * in assertEquals.
     */
    private fun at(hour: Int, minute: Int, month: Int = Calendar.DECEMBER, day: Int = 16): Date = Calendar.getInstance().apply {
        set(2026, month, day, hour, minute, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    /**
     * removeTableName strips the column constants to bare names, and the same stripping in row
     * keeps inserts matching these columns.
     */
    private fun SQLiteDatabase.table(name: String, vararg columns: String) =
        execSQL("CREATE TABLE $name (${columns.joinToString { it.removeTableName() }})")

    /**
     * Builds one row from column-value pairs. Int and Double keep their type, and anything else is
     * stored as its string. insertOrThrow makes any failed insert fail the setup.
     */
    private fun SQLiteDatabase.row(table: String, vararg values: Pair<String, Any>) {
        insertOrThrow(table, null, ContentValues().apply {
            values.forEach { (column, value) ->
                when (value) {
                    is Int -> put(column.removeTableName(), value)
                    is Double -> put(column.removeTableName(), value)
                    else -> put(column.removeTableName(), value.toString())
                }
            }
        })
    }
}
