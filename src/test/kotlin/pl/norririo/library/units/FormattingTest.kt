/*
 * Checks the Calendar day helpers and the text formats of dates, durations and distances. The
 * default Locale is restored after each test because durationsAndDistances sets it.
 */
package pl.norririo.library.units

import java.util.Calendar
import java.util.Locale
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import pl.norririo.library.android_utils_library.getFormattedDate
import pl.norririo.library.android_utils_library.isToday
import pl.norririo.library.android_utils_library.isTomorrow
import pl.norririo.library.android_utils_library.isYesterday
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.duration.extensions.toStringColon
import pl.norririo.library.units.duration.extensions.toStringMinute

class FormattingTest {

    private val defaultLocale = Locale.getDefault()

    @After
    fun tearDown() = Locale.setDefault(defaultLocale)

    @Test
    fun daysAreToldApartFromToday() {
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }

        assertTrue(Calendar.getInstance().isToday)
        assertTrue(tomorrow.isTomorrow())
        assertFalse(tomorrow.isToday)
        assertTrue(yesterday.isYesterday)
        assertFalse(yesterday.isTomorrow)
    }

    @Test
    fun dateIsDayMonthYear() {
        // Calendar months start at zero, so MARCH prints as 03; set leaves the time of day as it
        // is.
        val date = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5) }

        assertEquals("05.03.2024", date.getFormattedDate())
    }

    @Test
    fun durationsAndDistances() {
        // The expected 1.3 km uses a dot as the decimal separator, which depends on the default
        // Locale set here.
        Locale.setDefault(Locale.ENGLISH)

        // 75 minutes 59 seconds prints as 75 min, so the seconds are dropped and not rounded up.
        assertEquals("75 min", 75.minutes.plus(59.seconds).toStringMinute())
        assertEquals("1:05:09", (65.minutes + 9.seconds).toStringColon())
        // 850.7 m prints as 850 m, while 1250 m switches to kilometres with one decimal place.
        assertEquals("850 m", Distance(850.7).toStringKmMetres())
        assertEquals("1.3 km", Distance(1250.0).toStringKmMetres())
    }
}
