/*
 * Lists the places for the categories given in the arguments, with the filter panel hosted as a
 * child fragment. The list model lives in the feature_places navigation graph's store.
 * PlaceModifiersFragment changes the modifiers on that same instance, and the list re-renders from
 * the states the model emits. onViewCreated picks one of three loads from the arguments. The map
 * button builds a map policy from the model's current category modifier.
 */
package pl.norririo.treespot.dabrowagornicza.ui.guide.place.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.framework.guide.extensions.getCategoryId
import pl.norririo.framework.guide.extensions.getCategoryIds
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.state.observeStateSkipNull
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.treespotCommon.location.LocationCacheLoader
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.databinding.FragmentPlaceListBinding
import pl.norririo.treespot.dabrowagornicza.ui.guide.place.modifiers.PlaceModifiersFragment
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapAnimatePolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapLoadPolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideModel.place.list.PlaceListViewModel
import pl.norririo.treespot.guideModel.place.list.PlaceListViewState
import pl.norririo.treespot.guideUi.place.list.recyclerView.PlaceViewHolderManager

/**
 * The places of the categories in its arguments (category ids, or a parent category id for its
 * children's places; every place without either), with their filters above them.
 */
class PlaceListFragment : Fragment() {
    private val viewBinding by lazyFragment { FragmentPlaceListBinding.inflate(layoutInflater) }

    /**
     * Scoped to the feature_places graph, so the filters screen inside it shares the list's model.
     */
    private val viewModel: PlaceListViewModel by createViewModelLazy(
        PlaceListViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_places).viewModelStore },
        { KoinViewModelFactory(null, null) }
    )
    /**
     * Used to open place details and the map.
     */
    private val appNavigationProvider: AppNavigationProvider by ParentActivityDelegate()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LocationCacheLoader.loadIfNotCached()
        viewBinding.recyclerView.initialize(PlaceViewHolderManager(), LinearLayoutManager(requireContext()))
        viewBinding.recyclerView.onRowClickedListener { appNavigationProvider.appNavigation.openPlaceDetail(it.id) }
        viewBinding.bottomAppBar.setNavigationOnClickListener { (context as? DrawerMenuView)?.openMenu() }
        viewBinding.bottomAppBar.prepareColor()
        viewBinding.fab.onClick { openMap() }
        // The child fragment manager restores its fragments when the fragment is recreated. The
        // filter fragment is therefore added only when none is found at the filter content id, so
        // a restored one is not replaced.
        if (childFragmentManager.findFragmentById(viewBinding.filterView.contentId) == null) {
            childFragmentManager.beginTransaction().replace(viewBinding.filterView.contentId, PlaceModifiersFragment()).commit()
        }
        viewModel.stateData.observeStateSkipNull(viewLifecycleOwner, ::renderViewState)

        val arguments = requireArguments()
        val categoryId = arguments.getCategoryId()
        // A non-empty list of category ids wins over a single category id. With ids [3, 5] and
        // category id 7, loadByCategoryIds([3, 5]) runs. With neither, every place is loaded.
        when {
            arguments.getCategoryIds().isNotEmpty() -> viewModel.loadByCategoryIds(arguments.getCategoryIds())
            categoryId != null -> viewModel.loadByCategoryId(categoryId)
            else -> viewModel.loadAll()
        }
    }

    /**
     * Called by PlaceModifiersFragment through its parent fragment to collapse the filter panel.
     */
    fun closeFilters() = viewBinding.filterView.collapse()

    private fun renderViewState(viewState: PlaceListViewState) {
        viewBinding.recyclerView.submitList(viewState.places.toMutableList())
        // The empty-list view appears only for a success state with no places, so it stays hidden
        // while loading or after a failure.
        viewBinding.emptyList.setVisibilityBoolean(viewState.showSuccess && viewState.places.isEmpty())
        viewBinding.fab.setVisibilityBoolean(viewState.isMapButtonVisible)
    }

    /**
     * The places of the list's categories on the map; all places when it has none.
     */
    private fun openMap() {
        // Takes the first CategoryIds modifier among the current modifiers, or null when there is
        // none. Places(null) is then passed to the map.
        val categories = viewModel.currentModifiers.filterIsInstance<ItemModifier.CategoryIds>().firstOrNull()
        appNavigationProvider.appNavigation.openMap(
            CumulativeMapPolicy(CumulativeMapAnimatePolicy.ToPois(0, 14.0, false), CumulativeMapLoadPolicy.Places(categories))
        )
    }
}
