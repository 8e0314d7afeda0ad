package pl.norririo.library.android_utils_library

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

val Calendar.isToday: Boolean
    get() = isDaysFromToday(0)

val Calendar.isTomorrow: Boolean
    get() = isDaysFromToday(1)

val Calendar.isYesterday: Boolean
    get() = isDaysFromToday(-1)

@JvmName("checkIsToday")
fun Calendar.isToday() = isToday

@JvmName("checkIsTomorrow")
fun Calendar.isTomorrow() = isTomorrow

@JvmName("checkIsYesterday")
fun Calendar.isYesterday() = isYesterday

/** The day as day.month.year, e.g. 05.03.2024. */
fun Calendar.getFormattedDate(): String =
    SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).apply { timeZone = this@getFormattedDate.timeZone }.format(time)

/** The date in [dateFormat], in the device's default time zone. */
fun Date.toDefaultString(dateFormat: DateFormat): String =
    dateFormat.apply { timeZone = TimeZone.getDefault() }.format(this)

/** Whether this falls on the calendar day [days] days from today, in this calendar's time zone. */
private fun Calendar.isDaysFromToday(days: Int): Boolean {
    val day = Calendar.getInstance(timeZone).apply { add(Calendar.DAY_OF_YEAR, days) }
    return get(Calendar.YEAR) == day.get(Calendar.YEAR) &&
        get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)
}
