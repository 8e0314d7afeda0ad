/*
 * Lets the user pick a search date and time and writes the choice into the public transport intro
 * view model, which is shared across the public transport navigation graph. When the view state is
 * restored, the dialog observes the view model's state and fills the pickers and the label from
 * the stored search time. After recreation it keeps the saved mode and label text instead. Tapping
 * the label toggles between the time picker and the date picker. OK stores the picked instant, and
 * Now stores the Now marker; both then dismiss. Mode and label text are written in
 * onSaveInstanceState and read back when the view state is restored.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import android.widget.TimePicker

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController

import io.reactivex.disposables.CompositeDisposable

import java.util.Calendar
import java.util.Date

import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.application_public_transport.screenImplementation.intro.viewData.SearchTime
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.framework_public_transport.R

class TimePickerDialog : DialogFragment() {

    /**
     * True only between restoring from a saved bundle and the first observed state. It stops that
     * state from overwriting the pickers, which restore their own values.
     */
    private var recreated = false
    /**
     * Bundle keys for the current mode and the label text.
     */
    private val modeArg = "modeArg"
    private val timeArg = "timeArg"
    private val compositeDisposable = CompositeDisposable()

    // View model shared within the public transport navigation graph
    private val viewModel: PublicTransportIntroViewModel by createViewModelLazy(
        PublicTransportIntroViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_public_transport).viewModelStore },
        { KoinViewModelFactory(null, null) }
    )
    /**
     * TIME shows the time picker with the day in the label, and DATE shows the date picker with
     * the formatted date. The label always describes the part that is not currently shown.
     */
    private var mode: Mode = Mode.TIME

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_timepicker, container, false)
    }

    @Suppress("DEPRECATION")
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Set before any values are pushed, so the hour is shown on a 24-hour clock.
        requireView().findViewById<TimePicker>(R.id.timepicker).setIs24HourView(true)
        if (savedInstanceState != null) {
            // When a bundle is present, the cast expects the mode key that onSaveInstanceState
            // always writes.
            mode = savedInstanceState.getSerializable(modeArg) as Mode
            recreated = true
            requireView().findViewById<TextView>(R.id.timedate).text = savedInstanceState.getString(timeArg)
        }

        viewModel.viewStateLiveData.observeSkipNull(viewLifecycleOwner) { state ->
            val calendar = prepareCalendar(state.searchTime)
            // Only a fresh dialog is seeded from the view model. After recreation, the restored
            // picker values and label text are kept.
            if (!recreated) {
                requireView().findViewById<TimePicker>(R.id.timepicker).currentHour = calendar[Calendar.HOUR_OF_DAY]
                requireView().findViewById<TimePicker>(R.id.timepicker).currentMinute = calendar[Calendar.MINUTE]
                requireView().findViewById<DatePicker>(R.id.datepicker).updateDate(
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH],
                    calendar[Calendar.DAY_OF_MONTH]
                )
                when (mode) {
                    Mode.TIME -> requireView().findViewById<TextView>(R.id.timedate).text = DateFormatter.prepareDay(requireContext(), calendar)
                    Mode.DATE -> requireView().findViewById<TextView>(R.id.timedate).text = DateFormatter.searchDateFormat.format(calendar.time)
                }
            }
            // Cleared after the first emission, so later state changes update the pickers again.
            recreated = false
            // Runs on every emission, including after recreation, so the restored mode shows the
            // matching picker.
            prepareVisibility(mode)
        }
        requireView().findViewById<TextView>(R.id.ok).onClick {
            val calendar = getDateFromPicker()
            // Stores a fixed instant built from both pickers, whichever one is currently hidden.
            viewModel.setTime(SearchTime.Time(calendar.time))
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.now).onClick {
            // Stores the marker rather than an instant; prepareCalendar resolves it to the current
            // time when the state is shown.
            viewModel.setTime(SearchTime.Now)
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.timedate).onClick {
            // The label text is rendered from the current picker values in the format used by the
            // mode being entered.
            mode = when (mode) {
                Mode.TIME -> {
                    requireView().findViewById<TextView>(R.id.timedate).text = DateFormatter.searchDateFormat.format(getDateFromPicker().time)
                    Mode.DATE
                }
                Mode.DATE -> {
                    requireView().findViewById<TextView>(R.id.timedate).text = DateFormatter.prepareDay(requireContext(), getDateFromPicker())
                    Mode.TIME
                }
            }
            prepareVisibility(mode)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The enum is stored as a Serializable; the label is stored as plain text.
        outState.putSerializable(modeArg, mode)
        outState.putString(
            timeArg,
            requireView().findViewById<TextView>(R.id.timedate).text.toString()
        )
    }

    @Suppress("DEPRECATION")
    private fun getDateFromPicker(): Calendar {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, requireView().findViewById<TimePicker>(R.id.timepicker).currentHour)
        calendar.set(Calendar.MINUTE, requireView().findViewById<TimePicker>(R.id.timepicker).currentMinute)
        calendar.set(Calendar.YEAR, requireView().findViewById<DatePicker>(R.id.datepicker).year)
        calendar.set(Calendar.MONTH, requireView().findViewById<DatePicker>(R.id.datepicker).month)
        calendar.set(Calendar.DAY_OF_MONTH, requireView().findViewById<DatePicker>(R.id.datepicker).dayOfMonth)
        return calendar
    }

    /**
     * Exactly one of the two pickers is visible; the other is GONE, so it takes no space.
     */
    private fun prepareVisibility(mode: Mode) {
        when (mode) {
            Mode.TIME -> {
                requireView().findViewById<TimePicker>(R.id.timepicker).visibility = View.VISIBLE
                requireView().findViewById<DatePicker>(R.id.datepicker).visibility = View.GONE
            }
            Mode.DATE -> {
                requireView().findViewById<TimePicker>(R.id.timepicker).visibility = View.GONE
                requireView().findViewById<DatePicker>(R.id.datepicker).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Now becomes a new Date taken at the time of the call, and Time uses its stored date. Both go
     * into a Calendar in the default time zone and locale.
     */
    private fun prepareCalendar(searchTime: SearchTime): Calendar {
        val calendar = Calendar.getInstance()
        val date = when (searchTime) {
            SearchTime.Now -> Date()
            is SearchTime.Time -> searchTime.date
        }
        calendar.time = date
        return calendar
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }
}
