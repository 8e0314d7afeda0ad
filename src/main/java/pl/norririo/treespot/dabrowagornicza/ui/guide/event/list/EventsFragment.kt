/*
 * Sets up the list, the calendar button, the filter panel and the drawer button, then subscribes
 * to EventListViewModel's events and asks it to load them all. The view model lives in the
 * feature_events graph's store, the same store CalendarFragment and EventModifiersFragment use, so
 * a day or filter chosen there is what this list shows. EventModifiersFragment sits inside
 * filterView and calls back closeFilters to collapse it.
 */
package pl.norririo.treespot.dabrowagornicza.ui.guide.event.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.databinding.FragmentEventsBinding
import pl.norririo.treespot.dabrowagornicza.ui.guide.event.modifiers.EventModifiersFragment
import pl.norririo.treespot.guideCommon.event.Event
import pl.norririo.treespot.guideModel.event.list.EventListViewModel
import pl.norririo.treespot.guideUi.event.list.EventViewHolderManager

/**
 * The guide's events, the earliest first; a row opens the event's detail, the calendar button
 * narrows them to a day, the filters above them to categories and another order.
 */
class EventsFragment : Fragment() {

    private val viewBinding by lazyFragment { FragmentEventsBinding.inflate(layoutInflater) }

    private val viewModel: EventListViewModel by createViewModelLazy(
        EventListViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_events).viewModelStore },
        { KoinViewModelFactory(null, null) }
    )
    private val appNavigationProvider: AppNavigationProvider by ParentActivityDelegate()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding.eventsEventList) {
            initialize(EventViewHolderManager(), LinearLayoutManager(requireContext()))
            // A row opens the detail for the tapped event's id.
            onRowClickedListener { appNavigationProvider.appNavigation.openEventDetail(it.id) }
        }
        viewBinding.openCalendar.onClick { findNavController().navigate(R.id.calendarFragment) }
        // After a recreation the child fragment manager restores the filters fragment on its own;
        // adding it only when missing avoids a second copy.
        if (childFragmentManager.findFragmentById(viewBinding.filterView.contentId) == null) {
            childFragmentManager.beginTransaction().replace(viewBinding.filterView.contentId, EventModifiersFragment()).commit()
        }
        viewBinding.bottomAppBar.run {
            setNavigationOnClickListener { (context as? DrawerMenuView)?.openMenu() }
            prepareColor()
        }
        viewModel.eventsData.observeSkipNull(viewLifecycleOwner, ::renderEvents)
        // Runs on every view creation, including the return from the calendar.
        viewModel.loadAll()
    }

    /**
     * Called by EventModifiersFragment, which sits inside filterView.
     */
    fun closeFilters() = viewBinding.filterView.collapse()

    private fun renderEvents(events: List<Event>) {
        viewBinding.eventsEventList.submitList(events.toMutableList())
        // An empty result shows the empty-list view, while the list itself stays visible.
        viewBinding.emptyList.setVisibilityBoolean(events.isEmpty())
    }
}
