/*
 * Reads the favourite ids from FavouritesRepository, turns them into ItemModifier.Id filters with
 * a name sort, and loads them into both a PlaceListViewModel and a TripListViewModel. A change in
 * either view model's state, or in the selected tab, runs renderTab. renderTab rebuilds the whole
 * screen from both states, the selected tab and the current favourites. The map icon opens the
 * cumulative map with one Places load per favourite id.
 */
package pl.norririo.treespot.dabrowagornicza.ui.guide.favourites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.state.observeStateSkipNull
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapAnimatePolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapLoadPolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.dabrowagornicza.databinding.FragmentFavouritesBinding
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideModel.place.list.PlaceListViewModel
import pl.norririo.treespot.guideModel.place.list.PlaceListViewState
import pl.norririo.treespot.guideModel.trip.list.TripListViewModel
import pl.norririo.treespot.guideModel.trip.list.TripListViewState
import pl.norririo.treespot.guideUi.place.list.recyclerView.PlaceViewHolderManager
import pl.norririo.treespot.guideUi.trip.list.TripViewHolderManager
import pl.norririo.treespot.treespotCommon.favourites.FavouritesRepository

/**
 * The user's favourite places and, in the trips tab, trips, by name; the empty message and the tip
 * while the tab has none.
 */
class FavouritesFragment : Fragment() {
    private val viewBinding by lazyFragment { FragmentFavouritesBinding.inflate(layoutInflater) }
    /**
     * Both view models are scoped to this fragment, and each load receives the same modifiers.
     */
    private val viewModel: PlaceListViewModel by viewModel()
    private val tripViewModel: TripListViewModel by viewModel()
    private val favouritesRepository: FavouritesRepository by inject()
    private val appNavigationProvider: AppNavigationProvider by ParentActivityDelegate()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.bottomAppBar.setNavigationOnClickListener { (context as? DrawerMenuView)?.openMenu() }
        viewBinding.bottomAppBar.prepareColor()
        viewBinding.favouritesPlaceList.initialize(PlaceViewHolderManager(), LinearLayoutManager(requireContext()))
        viewBinding.favouritesPlaceList.onRowClickedListener { appNavigationProvider.appNavigation.openPlaceDetail(it.id) }
        viewBinding.favouritesTripList.initialize(TripViewHolderManager(), LinearLayoutManager(requireContext()))
        viewBinding.favouritesTripList.onRowClickedListener { appNavigationProvider.appNavigation.openTripDetail(it.id) }
        viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Only a new selection re-renders; reselecting a tab changes nothing.
            override fun onTabSelected(tab: TabLayout.Tab) = renderTab()
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        // A state change in either view model re-renders the selected tab, even when the change
        // belongs to the other tab.
        viewModel.stateData.observeStateSkipNull(viewLifecycleOwner) { renderTab() }
        tripViewModel.stateData.observeStateSkipNull(viewLifecycleOwner) { renderTab() }

        // Read once here, so the map icon keeps these ids even if favourites change while the
        // screen is open.
        val ids = favouritesRepository.getFavourites().map { ItemModifier.Id(it) }
        viewBinding.mapIcon.onClick { openMap(ids) }
        // With no favourites nothing is loaded and no state will arrive, so rendering now shows
        // the empty message and tip.
        if (ids.isEmpty()) {
            renderTab()
        } else {
            // Each Id modifier stands for one favourite, and the name sort goes first in the same
            // list.
            val modifiers = listOf(ItemModifier.Sort.Name(true)) + ids
            viewModel.loadWithModifiers(modifiers)
            tripViewModel.loadWithModifiers(modifiers)
        }
    }

    private fun renderTab() {
        // Before a view model has a state, a default state with showLoading false is used.
        val state = viewModel.stateData.value?.value ?: PlaceListViewState(showLoading = false)
        val tripState = tripViewModel.stateData.value?.value ?: TripListViewState(showLoading = false)
        // selectedTabPosition is -1 when no tab is selected, which counts as the places tab.
        val placesTab = viewBinding.tabLayout.selectedTabPosition <= 0
        // Re-read on every render: once favourites are empty, both lists render empty even if a
        // loaded state still holds items.
        val anyFavourites = favouritesRepository.getFavourites().isNotEmpty()
        val places = if (placesTab && anyFavourites) state.places else listOf()
        val trips = if (!placesTab && anyFavourites) tripState.trips else listOf()
        // Loading counts only for the selected tab, and never when there are no favourites.
        val loading = anyFavourites && if (placesTab) state.showLoading else tripState.showLoading
        viewBinding.favouritesProgress.setVisibilityBoolean(loading)
        viewBinding.favouritesPlaceList.setVisibilityBoolean(placesTab)
        viewBinding.favouritesPlaceList.submitList(places.toMutableList())
        viewBinding.favouritesTripList.setVisibilityBoolean(!placesTab)
        viewBinding.favouritesTripList.submitList(trips.toMutableList())
        // The empty image, message and tip appear together, and only once loading has ended with
        // nothing to show in the selected tab.
        val empty = !loading && places.isEmpty() && trips.isEmpty()
        viewBinding.favEmptyImage.setVisibilityBoolean(empty)
        viewBinding.favEmptyMessage.setVisibilityBoolean(empty)
        viewBinding.tipRoot.root.setVisibilityBoolean(empty)
        // Follows the places shown, so the icon is hidden in the trips tab and while the place
        // list is empty.
        viewBinding.mapIcon.setVisibilityBoolean(places.isNotEmpty())
    }

    /**
     * Padding 0, zoom capped at 14 and no animation. Each id becomes its own Places load, so the
     * map runs one query per favourite.
     */
    private fun openMap(modifiers: List<ItemModifier>) {
        appNavigationProvider.appNavigation.openMap(
            CumulativeMapPolicy(
                CumulativeMapAnimatePolicy.ToPois(0, 14.0, false),
                modifiers.map { CumulativeMapLoadPolicy.Places(it) }
            )
        )
    }
}
