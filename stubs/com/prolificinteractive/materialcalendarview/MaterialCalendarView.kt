// Stand-in for material-calendarview's MaterialCalendarView: a title row (previous arrow, month
// title, next arrow) above the shown month's days as tappable texts (no weekday grid, no styling).
// currentDate picks the month and the arrows page it; tapping a day selects it, tapping the
// selected day again unselects it, and the OnDateSelectedListener hears both, as in the library.
package com.prolificinteractive.materialcalendarview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import java.text.SimpleDateFormat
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
        val month = Calendar.getInstance().apply { clear(); set(currentDate.year, currentDate.month, 1) }
        addView(LinearLayout(context).apply {
            addView(arrow("<", -1))
            addView(TextView(context).apply { text = SimpleDateFormat("LLLL yyyy").format(month.time) })
            addView(arrow(">", 1))
        })
        for (day in 1..month.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            addView(TextView(context).apply {
                text = day.toString()
                setOnClickListener {
                    val date = CalendarDay(currentDate.year, currentDate.month, day)
                    val selected = date != selectedDate
                    selectedDate = date.takeIf { selected }
                    listener?.onDateSelected(this@MaterialCalendarView, date, selected)
                }
            })
        }
    }

    private fun arrow(sign: String, months: Int) = TextView(context).apply {
        text = sign
        setOnClickListener {
            val month = Calendar.getInstance().apply { clear(); set(currentDate.year, currentDate.month + months, 1) }
            currentDate = CalendarDay(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1)
        }
    }
}
