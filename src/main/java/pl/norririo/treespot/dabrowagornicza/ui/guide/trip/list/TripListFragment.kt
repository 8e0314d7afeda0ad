/*
 * Drives the trip list screen. onViewCreated sets up the list, its row taps and the bottom bar,
 * attaches an observer to the view model's state, and only then asks for a load. It loads one
 * category's trips when the arguments carry a category id and all trips otherwise. Each state is
 * drawn by renderViewState, which refills the list and switches the empty text and the map button
 * on or off. The map button reads the CategoryIds modifier the view model currently holds, so the
 * map shows the same filter as the list.
 */
package pl.norririo.treespot.dabrowagornicza.ui.guide.trip.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.framework.guide.extensions.getCategoryId
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.mvvm.architecture.liveData.state.observeStateSkipNull
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapAnimatePolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapLoadPolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.trip.list.TripList
import pl.norririo.treespot.guideModel.trip.list.TripListViewModel
import pl.norririo.treespot.guideModel.trip.list.TripListViewState
import pl.norririo.treespot.guideUi.trip.list.TripViewHolderManager
import pl.norririo.treespot.treespotCommon.location.LocationCacheLoader

/**
 * The trips of the parent category in its arguments (its subcategories' trips; every trip without
 * one), with a button showing them on the map.
 */
class TripListFragment : Fragment(R.layout.fragment_trip_list) {

    /**
     * The store belongs to the feature_trips navigation graph. The view model and its trips
     * therefore outlive this fragment's view, and other destinations of that graph that ask the
     * same store get the same instance.
     */
    private val viewModel: TripListViewModel by createViewModelLazy(
        TripListViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_trips).viewModelStore },
        { KoinViewModelFactory(null, null) }
    )
    private val appNavigationProvider: AppNavigationProvider by ParentActivityDelegate()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LocationCacheLoader.loadIfNotCached()
        val list = view.findViewById<TripList>(R.id.recycler_view)
        list.initialize(TripViewHolderManager(), LinearLayoutManager(requireContext()))
        // A tapped row opens the detail screen of that trip, found by its id.
        list.onRowClickedListener { appNavigationProvider.appNavigation.openTripDetail(it.id) }
        view.findViewById<BottomAppBar>(R.id.bottom_app_bar).run {
            // Opens the drawer only when the context is a DrawerMenuView; for any other context
            // the as? cast gives null and the tap does nothing.
            setNavigationOnClickListener { (context as? DrawerMenuView)?.openMenu() }
            prepareColor()
        }
        view.findViewById<FloatingActionButton>(R.id.fab).onClick { openMap() }
        // Bound to viewLifecycleOwner rather than the fragment, so rendering stops when the view
        // is destroyed.
        viewModel.stateData.observeStateSkipNull(viewLifecycleOwner) { renderViewState(view, it) }

        val categoryId = requireArguments().getCategoryId()
        // Runs on every view creation, so coming back to this screen asks for the load again.
        if (categoryId != null) viewModel.loadByCategoryId(categoryId) else viewModel.loadAll()
    }

    private fun renderViewState(view: View, viewState: TripListViewState) {
        // toMutableList builds a new list on every state, even when the trips have not changed.
        view.findViewById<TripList>(R.id.recycler_view).submitList(viewState.trips.toMutableList())
        // True only for a successful load that gave no trips; while loading or after a failure, an
        // empty list does not count as empty.
        view.findViewById<TextView>(R.id.empty_list).setVisibilityBoolean(viewState.showSuccess && viewState.trips.isEmpty())
        view.findViewById<View>(R.id.fab).setVisibilityBoolean(viewState.isMapButtonVisible)
    }

    /**
     * The list's trips on the map; all trips when it has no categories.
     */
    private fun openMap() {
        // Takes the first CategoryIds entry among the view model's current modifiers; when there
        // is none, categories is null.
        val categories = viewModel.currentModifiers.filterIsInstance<ItemModifier.CategoryIds>().firstOrNull()
        // The map gets ToRouteNetwork(20, false) as its animation and a single Trip load policy
        // built from those categories.
        appNavigationProvider.appNavigation.openMap(
            CumulativeMapPolicy(CumulativeMapAnimatePolicy.ToRouteNetwork(20, false), listOf(CumulativeMapLoadPolicy.Trip(categories)))
        )
    }
}
