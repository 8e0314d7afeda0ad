package pl.norririo.treespot.dabrowagornicza.ui.guide.event.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import com.prolificinteractive.materialcalendarview.CalendarDay
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.databinding.FragmentCalendarBinding
import pl.norririo.treespot.guideModel.event.list.EventListViewModel

/**
 * A calendar of the events screen: a tapped day narrows the events list to that day and goes back
 * to it; the chosen day tapped again shows every day again.
 */
class CalendarFragment : Fragment() {

    private val viewBinding by lazyFragment { FragmentCalendarBinding.inflate(layoutInflater) }

    // Shares the events list's view model, scoped to the events graph.
    private val viewModel: EventListViewModel by createViewModelLazy(
        EventListViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_events).viewModelStore },
        { KoinViewModelFactory(null, null) }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding.calendarView) {
            viewModel.selectedDay?.toCalendarDay()?.let {
                selectedDate = it
                currentDate = it
            }
            setOnDateChangedListener { _, date, selected ->
                viewModel.selectDay(date.toDayString().takeIf { selected })
                findNavController().popBackStack()
            }
        }
    }
}

/**
 * yyyy-MM-dd, as the guide database stores event dates; CalendarDay's month counts from 0.
 */
internal fun CalendarDay.toDayString() = "%04d-%02d-%02d".format(year, month + 1, day)

internal fun String.toCalendarDay(): CalendarDay? =
    split("-").mapNotNull { it.toIntOrNull() }.takeIf { it.size == 3 }?.let { (y, m, d) -> CalendarDay.from(y, m - 1, d) }
