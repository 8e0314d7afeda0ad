/*
 * Shows the timetable of one bus direction at one stop. The fragment reads the stop and direction
 * ids from its arguments, asks the nav-graph-scoped TimetableViewModel to load them, and renders
 * each TimetableViewState it emits. Rendering picks loading, error or success. Success fills the
 * header texts, creates one tab per BusTime day and feeds the selected day's hours into the hours
 * list. The selected tab index lives in the view model, so it is written on every tab change and
 * read back when the tabs are rebuilt.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.timetable

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.framework.core.extensions.startWithDefaultAnimation
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.application_public_transport.screenImplementation.map.PublicTransportMapActivity
import pl.norririo.treespot.application_public_transport.screenImplementation.timetable.list.BusHourViewHolderManager
import pl.norririo.treespot.application_public_transport.screenImplementation.timetable.viewData.TimetableViewState
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.framework_public_transport.R
import pl.norririo.treespot.framework_public_transport.databinding.FragmentTimetableBinding
import pl.norririo.treespot.publicTransportCommon.busDirection.model.BusDirection
import pl.norririo.treespot.publicTransportCommon.busDirection.model.getBusDirectionId
import pl.norririo.treespot.publicTransportCommon.busDirection.model.putBusDirectionId
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStop
import pl.norririo.treespot.publicTransportCommon.busStop.model.getBusStopId
import pl.norririo.treespot.publicTransportCommon.busStop.model.putBusStopId
import pl.norririo.treespot.publicTransportCommon.busTime.model.BusHour
import pl.norririo.treespot.publicTransportCommon.busTime.model.BusTime
import pl.norririo.treespot.treespotCommon.location.LocationCacheLoader

class TimetableFragment : Fragment() {

    private val viewBinding by lazyFragment { FragmentTimetableBinding.inflate(layoutInflater) }

    /**
     * Scoped to the feature_timetable navigation graph, so the instance outlives this fragment's
     * view. That is what keeps selectedTab and the loaded state across view recreation.
     */
    private val viewModel: TimetableViewModel by navGraphViewModels(R.id.feature_timetable) { KoinViewModelFactory(null, null) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        LocationCacheLoader.loadIfNotCached()
        // Observed with viewLifecycleOwner, so renderView is only called while this view is alive.
        viewModel.viewStateLiveData.observeSkipNull(viewLifecycleOwner) { renderView(it) }
        // Sets up the hours list with its holder manager and layout manager before any state can
        // reach loadHours.
        bindHoursListView()
        val busDirectionId = arguments?.getBusDirectionId()
        val busStopId = arguments?.getBusStopId()
        // Either id is null when its argument is absent; the view model turns that into a Failure
        // state.
        viewModel.load(busStopId, busDirectionId)
        viewBinding.timetableMapButton.onClick {
            val bundle = Bundle().apply {
                putBusStopId(busStopId!!)
                putBusDirectionId(busDirectionId!!)
            }
            context?.let { context ->
                val intent = Intent(context, PublicTransportMapActivity::class.java)
                intent.putExtras(bundle)
                context.startWithDefaultAnimation(intent)
            }
        }
        // Keep the content below the status bar
        viewBinding.root.setOnApplyWindowInsetsListener { view, insets ->
            viewBinding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = insets.systemWindowInsetTop; }
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        prepareBottomAppBar()
    }

    private fun prepareBottomAppBar() {
        // Opens the drawer only when the hosting context implements DrawerMenuView; otherwise the
        // click does nothing.
        viewBinding.bottomAppBar.setNavigationOnClickListener { (context as? DrawerMenuView)?.openMenu() }
        viewBinding.bottomAppBar.prepareColor()
    }

    internal fun renderView(viewState: TimetableViewState) {
        val requestFailure = viewState.requestFailure
        val busStop = viewState.busStop
        val busDirection = viewState.busDirection
        // The first matching branch wins, so loading takes precedence over error and success. A
        // state that matches no branch, such as success with a null busStop, leaves the screen
        // unchanged.
        when {
            viewState.showLoading -> showLoading()
            viewState.showError && requestFailure != null -> showError(requestFailure)
            viewState.showSuccess && busStop != null && busDirection != null -> showSuccess(busStop,viewState.distanceFromUser,busDirection,viewState.busTimes)
        }
    }

    private fun showSuccess(
        busStop: BusStop,
        distanceFromUser: Distance?,
        busDirection: BusDirection,
        busTimes: List<BusTime>,
    ) {
        viewBinding.timetableProgress.hideView()
        viewBinding.timetableInfoText.hideView()
        viewBinding.timetableBusStopName.text = busStop.name
        viewBinding.timetableBusStopInfo.setDistance(distanceFromUser)
        viewBinding.timetableBusLineName.text = busDirection.busLine.name
        viewBinding.timetableLayoutStops.firstStopName.text = busDirection.firstBusStop?.name
        viewBinding.timetableLayoutStops.lastStopName.text = busDirection.lastBusStop?.name
        // Tabs are added in list order, so a tab's position is its index into busTimes.
        busTimes.forEach { busTime ->
            viewBinding.timetableTabLayout.addTab(
                viewBinding.timetableTabLayout.newTab().setText(busTime.dayName)
            )
        }
        // Restores the day kept in the view model only when it is in range. With three BusTime
        // entries and selectedTab 2, the third day's hours are loaded and its tab is selected; a
        // stale index such as 5 loads nothing.
        if(busTimes.size > viewModel.selectedTab){
            loadHours(busTimes[viewModel.selectedTab].hours)
            viewBinding.timetableTabLayout.getTabAt(viewModel.selectedTab)?.select()
        }
        // Registered after the programmatic selections above, so those selections neither
        // overwrite selectedTab nor reload the list. Only later tab changes do.
        viewBinding.timetableTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Kept in the view model so the choice survives recreation of this view.
                viewModel.selectedTab = tab.position
                loadHours(busTimes[tab.position].hours)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
    }

    private fun showError(requestFailure: Throwable) {
        viewBinding.timetableProgress.hideView()
        viewBinding.timetableInfoText.showView()
        // Only a generic error text is shown; the failure itself is not displayed.
        viewBinding.timetableInfoText.text = getString(R.string.error_occurred)
    }

    private fun showLoading() {
        viewBinding.timetableProgress.showView()
        viewBinding.timetableInfoText.hideView()
    }

    private fun bindHoursListView() {
        viewBinding.timetableHoursList.initialize(
            manager = BusHourViewHolderManager(),
            layoutManager = LinearLayoutManager(context),
        )
    }

    internal fun loadHours(hours: List<BusHour>) {
        // A new mutable copy is submitted each time, so the list gets its own instance rather than
        // the caller's list.
        viewBinding.timetableHoursList.submitList(hours.toMutableList())
    }

}
