// Stand-in for material-calendarview's MaterialCalendarView: a row of the shown month's days as
// tappable texts (no weekday grid, no styling). currentDate picks the month; tapping a day selects
// it and tells the OnDateSelectedListener, as the library does for a user tap.
package com.prolificinteractive.materialcalendarview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import java.util.Calendar

class MaterialCalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var listener: OnDateSelectedListener? = null
    var selectedDate: CalendarDay? = null

    /**
     * The month shown.
     */
    var currentDate: CalendarDay = CalendarDay.today()
        set(value) {
            field = value
            showMonth()
        }

    init {
        orientation = VERTICAL
        showMonth()
    }

    fun setOnDateChangedListener(listener: OnDateSelectedListener?) {
        this.listener = listener
    }

    private fun showMonth() {
        removeAllViews()
        val days = Calendar.getInstance().apply { clear(); set(currentDate.year, currentDate.month, 1) }
            .getActualMaximum(Calendar.DAY_OF_MONTH)
        for (day in 1..days) {
            addView(TextView(context).apply {
                text = day.toString()
                setOnClickListener {
                    val date = CalendarDay(currentDate.year, currentDate.month, day)
                    selectedDate = date
                    listener?.onDateSelected(this@MaterialCalendarView, date, true)
                }
            })
        }
    }
}
