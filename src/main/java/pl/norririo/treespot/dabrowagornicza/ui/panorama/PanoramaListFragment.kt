/*
 * Shows one list of places built from panoramas and models, sending each tap either to a model
 * activity or to a panorama detail screen. Once the view state is restored it starts location
 * caching, subscribes to view-model state, triggers both loads and sets up the recycler view. Each
 * emitted state is merged, deduplicated and submitted, toggling an empty placeholder. The view
 * model sits in the panoramas navigation graph's store, so fragments in that graph share one
 * instance.
 */
package pl.norririo.treespot.dabrowagornicza.ui.panorama

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.lists.recyclerView.ScrollToTopAfterSubmitDataObserver
import pl.norririo.library.mvvm.architecture.liveData.state.observeStateSkipNull
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.commonModel.configuration.settings.ParkZielonaSettings
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.ui.model.ModelActivity
import pl.norririo.treespot.guideCommon.item.putItemId
import pl.norririo.treespot.guideModel.panorama.PanoramaListViewModel
import pl.norririo.treespot.guideModel.panorama.PanoramaListViewState
import pl.norririo.treespot.guideUi.place.list.recyclerView.PlaceViewHolderManager
import pl.norririo.treespot.treespotCommon.location.LocationCacheLoader
import pl.norririo.treespot.dabrowagornicza.databinding.FragmentPanoramaListBinding

class PanoramaListFragment : Fragment() {

    private val viewBinding by lazyFragment { FragmentPanoramaListBinding.inflate(layoutInflater) }

    // View model scoped to the panoramas navigation graph, created through Koin
    private val viewModel: PanoramaListViewModel by createViewModelLazy(
        PanoramaListViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_panoramas).viewModelStore },
        { KoinViewModelFactory(null, null) }
    )

    /**
     * The result of the super call is ignored and the bound root is returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        super.onCreateView(inflater, container, savedInstanceState).let { viewBinding.root }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        LocationCacheLoader.loadIfNotCached()
        // The observer is bound to viewLifecycleOwner, so rendering stops when the view is
        // destroyed.
        viewModel.stateData.observeStateSkipNull(viewLifecycleOwner) { renderViewState(it) }
        viewModel.loadPanoramas()
        viewModel.loadModels()
        viewBinding.recyclerView.apply {
            initialize(viewHolderManager = PlaceViewHolderManager(), layoutManager = LinearLayoutManager(requireContext()))
            onRowClickedListener { place ->
                if (place.id.rawValue in ParkZielonaSettings.modelIds) {
                    ModelActivity.start(requireContext(), place.id.rawValue)
                } else {
                    findNavController().navigate(
                        R.id.action_panoramaListFragment_to_feature_panorama_detail,
                        Bundle().putItemId(place.id)
                    )
                }
            }
            // The observer is registered on the adapter that initialize sets up. If there is no
            // adapter, nothing is registered and the list does not scroll to the top.
            ScrollToTopAfterSubmitDataObserver(this).let { adapter?.registerAdapterDataObserver(it) }
        }

        prepareBottomAppBar()
        viewBinding.root.let { root ->
            root.setOnApplyWindowInsetsListener { _, insets ->
                root.updateLayoutParams<MarginLayoutParams> {
                    topMargin = insets.systemWindowInsetTop
                }
                // The insets are returned unchanged, so dispatch carries on past this view.
                insets
            }
        }
    }

    private fun prepareBottomAppBar() {
        viewBinding.bottomAppBar.setNavigationOnClickListener {
            (context as? DrawerMenuView)?.openMenu()
        }
        viewBinding.bottomAppBar.prepareColor()
    }

    private fun renderViewState(viewState: PanoramaListViewState) {
        val panoramas = viewState.panoramas + viewState.models
        // distinctBy keeps the first item for each id, and panoramas come first. For example,
        // panoramas [A] and models [A', B] give [A, B].
        val distinctPanoramas = panoramas.distinctBy { it.id }.toMutableList()
        viewBinding.recyclerView.submitList(distinctPanoramas)

        // The placeholder is shown only when the merged list is empty.
        if (distinctPanoramas.isEmpty()) {
            viewBinding.emptyList.showView()
        } else {
            viewBinding.emptyList.hideView()
        }
    }
}
