/*
 * Checks that TimetableCreator adds the gaps "40,40,60" to a 23:00 course and rolls hours past
 * midnight: 23:00+40 is 23:40, +40 is 0:20, +60 is 1:20, and the 23:00 start is not itself a row.
 */
package pl.norririo.treespot.publicTransportRepository.busTime

import org.junit.Assert.assertEquals
import org.junit.Test

class TimetableCreatorTest {

    @Test
    fun coursesPastMidnightFollowTheEveningHours() {
        val timetable = TimetableCreator(BusTimeDb(hour = 23, minute = 0, nextCourses = "40,40,60")).prepareTimetableData()

        assertEquals(listOf(BusTimetableDb("23", "40"), BusTimetableDb("0", "20"), BusTimetableDb("1", "20")), timetable)
    }
}
