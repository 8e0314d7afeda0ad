/*
 * Shows the public-transport search screen, where the user picks a first and a last stop and a
 * departure time, then starts a connection search. The view model is scoped to the
 * feature_public_transport navigation graph, so the stop-list and time screens reached from here
 * share its state. Each state it emits is drawn by renderView. Click listeners are wired once the
 * view state is restored. Only onSearchClick leaves the screen with the chosen stop ids and date
 * in a Bundle.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.intro

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.google.android.material.button.MaterialButton
import java.util.Calendar
import java.util.Date
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.android_utils_library.getFormattedDate
import pl.norririo.library.android_utils_library.isToday
import pl.norririo.library.android_utils_library.isTomorrow
import pl.norririo.library.android_utils_library.isYesterday
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.application_public_transport.screenImplementation.intro.viewData.PublicTransportIntroViewState
import pl.norririo.treespot.application_public_transport.screenImplementation.intro.viewData.SearchTime
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.framework_public_transport.R
import pl.norririo.treespot.framework_public_transport.databinding.FragmentPtIntroBinding
import pl.norririo.treespot.publicTransportCommon.putSearchDate
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStopId
import pl.norririo.treespot.publicTransportCommon.busStop.model.putFirstBusStopId
import pl.norririo.treespot.publicTransportCommon.busStop.model.putLastBusStopId
import pl.norririo.framework.treespot_public_transport_framework.R as FrameworkR

class PublicTransportIntroFragment : Fragment() {

    /**
     * Inflated lazily through lazyFragment, and onCreateView hands its root to the framework.
     */
    private val viewBinding: FragmentPtIntroBinding by lazyFragment { FragmentPtIntroBinding.inflate(layoutInflater) }

    /**
     * Because it is scoped to the navigation graph, this instance lives while any destination of
     * that graph is on the back stack. Stops chosen on the list screens therefore reach this
     * screen.
     */
    private val viewModel: PublicTransportIntroViewModel by navGraphViewModels(R.id.feature_public_transport) { KoinViewModelFactory(null, null) }

    /**
     * Created once per fragment instance and shown through childFragmentManager with the
     * "dialogTimePicker" tag.
     */
    private val timePickerDialog = TimePickerDialog()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    /**
     * Runs after onCreateView each time a view is created. Observers are tied to
     * viewLifecycleOwner so they stop when the view is destroyed, and listeners are set again on
     * the new views.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        viewModel.viewStateLiveData.observeSkipNull(viewLifecycleOwner) { renderView(it) }
        viewBinding.linesText.onClick {
            findNavController().navigate(R.id.action_publicTransportIntroFragment_to_feature_bus_line)
        }
        viewBinding.stopsText.onClick {
            findNavController().navigate(R.id.action_publicTransportIntroFragment_to_feature_bus_stop)
        }
        requireView().findViewById<TextView>(R.id.departure_time).onClick {
            timePickerDialog.show(childFragmentManager, "dialogTimePicker")
        }
        requireView().findViewById<TextView>(R.id.first_stop_name).onClick {
            findNavController().navigate(R.id.action_publicTransportIntroFragment_to_firstBusStopListFragment)
        }
        requireView().findViewById<TextView>(R.id.last_stop_name).onClick {
            findNavController().navigate(R.id.action_publicTransportIntroFragment_to_lastBusStopListFragment)
        }
        requireView().findViewById<ImageView>(R.id.revert).onClick {
            viewModel.revertStops()
        }

        // Keep the content below the status bar
        viewBinding.root.setOnApplyWindowInsetsListener { _, insets ->
            viewBinding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.systemWindowInsetTop
            }
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }
        prepareBottomAppBar()

    }

    private fun prepareBottomAppBar() {
        // The drawer opens only if the hosting context implements DrawerMenuView. With any other
        // host the click does nothing.
        viewBinding.bottomAppBar.setNavigationOnClickListener { (context as? DrawerMenuView)?.openMenu() }
        viewBinding.bottomAppBar.prepareColor()
    }

    /**
     * Called for every non-null state. The search button gets a new listener on each call, which
     * captures the stop ids and date from that state, so a click always uses the most recently
     * rendered values.
     */
    internal fun renderView(viewState: PublicTransportIntroViewState) {
        prepareSearchDate(viewState.searchTime)
        val firstStop = viewState.firstBusStop
        val lastStop = viewState.lastBusStop
        requireView().findViewById<TextView>(R.id.first_stop_name)?.text = firstStop?.name
        requireView().findViewById<TextView>(R.id.last_stop_name)?.text = lastStop?.name
        // The revert icon is shown only when both stops are set. For example, a state with a first
        // stop but a null last stop takes the else branch and hides it.
        if (firstStop != null && lastStop != null) {
            requireView().findViewById<ImageView>(R.id.revert)?.isVisible = true
            requireView().findViewById<MaterialButton>(R.id.find_connection)?.isEnabled = true
            requireView().findViewById<MaterialButton>(R.id.find_connection).onClick {
                onSearchClick(firstStop.id, lastStop.id, viewState.searchTime.date)
            }
        } else {
            requireView().findViewById<ImageView>(R.id.revert)?.isVisible = false
        }

    }

    /**
     * SearchTime.Now shows the "now" string. SearchTime.Time is formatted relative to the current
     * day. Any other SearchTime subtype leaves the text unchanged.
     */
    private fun prepareSearchDate(searchTime: SearchTime) {
        if (searchTime == SearchTime.Now) {
            requireView().findViewById<TextView>(R.id.departure_time).text = getString(R.string.now)
        } else if (searchTime is SearchTime.Time) {
            val calendar = Calendar.getInstance()
            calendar.time = searchTime.date
            requireView().findViewById<TextView>(R.id.departure_time).text =
                prepareDay(requireContext(), calendar)
        }
    }

    /**
     * The prefix comes from the first matching check. A date three days ahead matches none of
     * them, so it gives calendar.getFormattedDate() followed by ", " and the time from
     * searchDateFormat. A date tomorrow gives the tomorrow string, ", " and the time.
     */
    private fun prepareDay(context: Context, calendar: Calendar): String {
        val time = DateFormatter.searchDateFormat.format(calendar.time)
        return when {
            calendar.isToday -> context.getString(FrameworkR.string.today) + ", " + time
            calendar.isTomorrow -> context.getString(FrameworkR.string.tomorrow) + ", " + time
            calendar.isYesterday -> context.getString(FrameworkR.string.yesterday) + ", " + time
            else -> calendar.getFormattedDate() + ", " + time
        }
    }

    /**
     * The bundle helpers chain, so the first stop, last stop and date travel together as the
     * arguments of the find-connections destination.
     */
    private fun onSearchClick(firstStopId: BusStopId, lastStopId: BusStopId, date: Date) {
        val bundle = Bundle()
            .putFirstBusStopId(firstStopId)
            .putLastBusStopId(lastStopId)
            .putSearchDate(date)
        findNavController().navigate(
            R.id.action_publicTransportIntroFragment_to_feature_find_connections,
            bundle
        )
    }

}
