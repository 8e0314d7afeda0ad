// Stand-in for material-calendarview's CalendarDay (1.4.3 is built on android.support): a day with
// a 0-based month, as java.util.Calendar counts them.
package com.prolificinteractive.materialcalendarview

import java.util.Calendar

data class CalendarDay(val year: Int, val month: Int, val day: Int) {
    companion object {
        @JvmStatic
        fun from(year: Int, month: Int, day: Int) = CalendarDay(year, month, day)

        @JvmStatic
        fun today(): CalendarDay = Calendar.getInstance().let {
            CalendarDay(it.get(Calendar.YEAR), it.get(Calendar.MONTH), it.get(Calendar.DAY_OF_MONTH))
        }
    }
}
