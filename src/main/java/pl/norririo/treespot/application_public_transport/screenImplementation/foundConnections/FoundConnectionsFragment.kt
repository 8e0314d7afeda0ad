/*
 * Shows the connections found between two stops for a search moment, all taken from the fragment's
 * arguments. Once the view state is restored, it writes the search day and hour, sets up the
 * connection list, observes the view model and asks it to load. renderView then switches between
 * the progress bar, the error text and the paged result. The view model is scoped to the
 * feature_find_connections navigation graph, so that graph's screens share it and it outlives this
 * fragment. A row click navigates to the connection detail with the connection and both stop ids.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.foundConnections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.Calendar
import java.util.Date
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.application_public_transport.screenImplementation.foundConnections.list.BusConnectionViewHolderManager
import pl.norririo.treespot.application_public_transport.screenImplementation.foundConnections.viewData.FoundConnectionsViewState
import pl.norririo.treespot.application_public_transport.screenImplementation.intro.DateFormatter
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.framework_public_transport.R
import pl.norririo.treespot.framework_public_transport.databinding.FragmentFoundConnectionsBinding
import pl.norririo.treespot.publicTransportCommon.busConnections.model.BusConnection
import pl.norririo.treespot.publicTransportCommon.busConnections.model.putBusConnection
import pl.norririo.treespot.publicTransportCommon.busStop.model.getFirstBusStopId
import pl.norririo.treespot.publicTransportCommon.busStop.model.getLastBusStopId
import pl.norririo.treespot.publicTransportCommon.busStop.model.putFirstBusStopId
import pl.norririo.treespot.publicTransportCommon.busStop.model.putLastBusStopId
import pl.norririo.treespot.publicTransportCommon.getSearchDate

/**
 * The connections between the searched stops that leave at the searched time or later; one opens
 * its detail.
 */
class FoundConnectionsFragment : Fragment() {

    /**
     * The binding is created on first access. onCreateView returns its root, and all later view
     * access goes through this same binding.
     */
    private val viewBinding by lazyFragment { FragmentFoundConnectionsBinding.inflate(layoutInflater) }

    private val viewModel: FoundConnectionsViewModel by navGraphViewModels(R.id.feature_find_connections) {
        KoinViewModelFactory(null, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    /**
     * Setup runs here, after the view exists and its saved state is restored. It runs again
     * whenever the view is recreated, so the listeners, the observer and the load call are
     * attached again to the new view.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val firstBusStopId = arguments?.getFirstBusStopId()
        val lastBusStopId = arguments?.getLastBusStopId()
        // Without a search date the current moment is used, and this single Date feeds both the
        // header and load.
        val searchDate = arguments?.getSearchDate() ?: Date()
        // prepareDay takes a Calendar, so the search date is wrapped in one set to that moment.
        val calendar = Calendar.getInstance().apply { time = searchDate }
        viewBinding.searchDay.text = DateFormatter.prepareDay(requireContext(), calendar)
        viewBinding.searchHour.text = DateFormatter.searchDateFormat.format(searchDate)

        viewBinding.busConnectionList.initialize(BusConnectionViewHolderManager(), LinearLayoutManager(context))
        viewBinding.busConnectionList.onRowClickedListener { busConnection ->
            openDetail(busConnection, arguments)
        }
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed; null
        // states are skipped.
        viewModel.viewStateLiveData.observeSkipNull(viewLifecycleOwner, ::renderView)
        // load is called after the observer is attached. Whether a recreated view causes a new
        // fetch is left to the view model.
        viewModel.load(firstBusStopId, lastBusStopId, searchDate)

        // The menu opens only when the host context is a DrawerMenuView; otherwise the click does
        // nothing.
        viewBinding.bottomAppBar.setNavigationOnClickListener { (context as? DrawerMenuView)?.openMenu() }
        viewBinding.bottomAppBar.prepareColor()
    }

    private fun openDetail(busConnection: BusConnection, arguments: Bundle?) {
        val bundle = Bundle().putBusConnection(busConnection)
        // Each stop id is copied only if present, so a missing id stays absent in the detail
        // bundle.
        arguments?.getFirstBusStopId()?.let { bundle.putFirstBusStopId(it) }
        arguments?.getLastBusStopId()?.let { bundle.putLastBusStopId(it) }
        findNavController().navigate(R.id.action_foundConnectionsFragment_to_feature_connection_detail, bundle)
    }

    private fun renderView(viewState: FoundConnectionsViewState) {
        // The first true flag wins, in the order loading, error, success. If no flag is set, the
        // views stay as they were.
        when {
            viewState.showLoading -> {
                viewBinding.foundConnectionsProgress.showView()
                viewBinding.infoText.hideView()
            }
            viewState.showError -> {
                viewBinding.foundConnectionsProgress.hideView()
                viewBinding.infoText.showView()
                viewBinding.infoText.text = getString(R.string.error_occurred)
            }
            viewState.showSuccess -> showSuccess(viewState)
        }
    }

    private fun showSuccess(viewState: FoundConnectionsViewState) {
        viewBinding.foundConnectionsProgress.hideView()
        viewBinding.stopInfo.firstStopName.text = viewState.firstBusStop?.name
        viewBinding.stopInfo.lastStopName.text = viewState.lastBusStop?.name
        val connections: PagedList<BusConnection>? = viewState.busConnections
        // noConnections alone decides the info text, independent of the list. The list is
        // submitted in both branches, even when it is null.
        if (viewState.noConnections) {
            viewBinding.infoText.showView()
            viewBinding.infoText.text = getString(R.string.no_connections_found)
        } else {
            viewBinding.infoText.hideView()
        }
        viewBinding.busConnectionList.submitList(connections)
    }
}
