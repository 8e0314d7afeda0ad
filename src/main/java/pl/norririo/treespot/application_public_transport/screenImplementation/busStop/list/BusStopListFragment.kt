/*
 * Shows a searchable, sortable list of bus stops and opens a stop's detail screen when a row is
 * tapped. The view model is shared by fragments of the feature_bus_stop navigation graph. The
 * fragment first observes the view model's sort flag and view state, then calls load, so the
 * states that load produces reach the screen. Search text typed in the bottom bar goes to
 * viewModel.query. Each view state is then drawn as loading, error or success by showing or hiding
 * the progress bar and the info text.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.busStop.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.lists.recyclerView.ScrollToTopAfterSubmitDataObserver
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.showView
import pl.norririo.library.view_utils_library.toast
import pl.norririo.treespot.application_public_transport.screenImplementation.busStop.list.viewData.BusStopViewState
import pl.norririo.treespot.commonModel.SearchViewFacade
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.framework_public_transport.R
import pl.norririo.treespot.framework_public_transport.databinding.FragmentBusStopListBinding
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStop
import pl.norririo.treespot.publicTransportCommon.busStop.model.putBusStopId
import pl.norririo.treespot.treespotCommon.location.LocationCacheLoader

open class BusStopListFragment : Fragment() {

    /**
     * Inflated on first access with the fragment's own layoutInflater and no parent container;
     * onCreateView hands back its root.
     */
    private val viewBinding: FragmentBusStopListBinding by lazyFragment {
        FragmentBusStopListBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to the feature_bus_stop graph, so every fragment in that graph gets the same
     * instance; open so a subclass can supply its own.
     */
    protected open val viewModel: BusStopViewModel by navGraphViewModels(R.id.feature_bus_stop) { KoinViewModelFactory(null, null) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    /**
     * Wiring happens here, after onCreateView has returned the bound root, so every view reached
     * through viewBinding already exists.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        LocationCacheLoader.loadIfNotCached()

        viewBinding.busStopList.apply {
            initialize(BusStopViewHolderManager(), LinearLayoutManager(this@BusStopListFragment.context))
            onRowClickedListener { onStopClick(it) }
            // Must follow initialize, which creates the adapter; the safe call skips registration
            // if no adapter is set.
            adapter?.registerAdapterDataObserver(ScrollToTopAfterSubmitDataObserver(this))
        }

        // The flag tells the current order, and the label offers the other one: with true (sorted
        // by name) the text offers distance sorting, and a click calls sortByDistanceFromUser and
        // shows a toast; false does the reverse.
        viewModel.sortByNameLiveData.observeSkipNull(viewLifecycleOwner) { sortByName ->
            if (sortByName) {
                viewBinding.sortByText.text = getString(R.string.sort_by_distance_from_current_location)
                viewBinding.sortByText.onClick {
                    viewModel.sortByDistanceFromUser()
                    toast(R.string.sorted_by_distance)
                }
            } else {
                viewBinding.sortByText.text = getString(R.string.sort_by_name)
                viewBinding.sortByText.onClick {
                    viewModel.sortByName()
                    toast(R.string.sorted_by_name)
                }
            }
        }
        // Registered before load() so the states produced by loading are rendered.
        viewModel.viewStateLiveData.observeSkipNull(viewLifecycleOwner, ::renderView)
        viewModel.load()
        // Puts the top system inset into the root's top margin so the content stays clear of the
        // status bar; the insets are returned unchanged so other views still receive them.
        viewBinding.root.setOnApplyWindowInsetsListener { _, insets ->
            viewBinding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.systemWindowInsetTop
            }
            insets
        }
        prepareBottomAppBar()
    }

    private fun prepareBottomAppBar() {
        viewBinding.bottomAppBar.apply {
            // Wraps the bottom bar's search action view; each query string it reports is forwarded
            // to viewModel.query.
            SearchViewFacade(menu.findItem(R.id.app_bar_search).actionView as SearchView) {
                viewModel.query(it)
            }.prepareSearchViewColor()
            // Opens the drawer only when the host context implements DrawerMenuView; otherwise the
            // click does nothing.
            setNavigationOnClickListener {
                (this@BusStopListFragment.context as? DrawerMenuView)?.openMenu()
            }
        }
        prepareColor(viewBinding.bottomAppBar)
    }

    /**
     * Open so a subclass can change the tap action; by default it puts the stop id in a Bundle and
     * navigates to the detail destination.
     */
    protected open fun onStopClick(busStop: BusStop) {
        val arguments = Bundle()
        arguments.putBusStopId(busStop.id)
        findNavController().navigate(
            R.id.action_busStopListFragment_to_feature_bus_stop_detail,
            arguments
        )
    }

    private fun renderView(viewState: BusStopViewState) {
        // Branches are checked in order, so loading wins over the other flags; a failure whose
        // requestFailure is null, or a state with no flag set, leaves the screen as it was.
        when {
            viewState.isLoading -> showLoading()
            viewState.isFailure && viewState.requestFailure != null -> showError(viewState.requestFailure)
            viewState.isSuccess -> showSuccess(viewState.busStops)
        }
    }

    private fun showLoading() {
        viewBinding.busStopProgress.showView()
        viewBinding.busStopInfoText.hideView()
    }

    private fun showError(requestFailure: Any) {
        viewBinding.busStopProgress.hideView()
        viewBinding.busStopInfoText.showView()
        viewBinding.busStopInfoText.text = getString(R.string.error_occurred)
    }

    private fun showSuccess(busStops: List<BusStop>) {
        viewBinding.busStopProgress.hideView()
        if (busStops.isEmpty()) {
            viewBinding.busStopInfoText.showView()
            viewBinding.busStopInfoText.text = getString(R.string.list_empty)
        } else {
            viewBinding.busStopInfoText.hideView()
        }
        // An empty list is still submitted so earlier rows are cleared; toMutableList hands the
        // list a new copy.
        viewBinding.busStopList.submitList(busStops.toMutableList())
    }
}
