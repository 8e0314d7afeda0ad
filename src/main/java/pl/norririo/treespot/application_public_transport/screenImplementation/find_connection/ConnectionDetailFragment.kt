/*
 * Shows one chosen connection: the list of its legs and the names of its first and last stop. The
 * legs come straight from the fragment arguments and go into the list. The stop names are loaded
 * by ConnectionDetailViewModel from the two stop ids in the same arguments and arrive through its
 * view state LiveData. The view model is scoped to the feature_connection_detail navigation graph,
 * so screens in that graph share one instance. All set-up runs in onViewStateRestored, after the
 * view exists.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.find_connection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.application_public_transport.screenImplementation.find_connection.viewData.ConnectionDetailViewState
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.framework_public_transport.R
import pl.norririo.treespot.framework_public_transport.databinding.FragmentConnectionDetailBinding
import pl.norririo.treespot.publicTransportCommon.busConnections.model.getBusConnection
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStop
import pl.norririo.treespot.publicTransportCommon.busStop.model.getFirstBusStopId
import pl.norririo.treespot.publicTransportCommon.busStop.model.getLastBusStopId

class ConnectionDetailFragment : Fragment() {

    private val viewBinding: FragmentConnectionDetailBinding by lazyFragment {
        FragmentConnectionDetailBinding.inflate(layoutInflater)
    }

    private val viewModel by navGraphViewModels<ConnectionDetailViewModel>(R.id.feature_connection_detail) { KoinViewModelFactory(null, null) }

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

        // The list gets its row manager and a vertical LinearLayoutManager before any nodes are
        // submitted.
        viewBinding.busNodeList.initialize(BusNodeViewHolderManager(), LinearLayoutManager(context))

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so
        // observers do not pile up when the view is recreated.
        viewModel.viewStateLiveData.observeSkipNull(viewLifecycleOwner) { viewState ->
            renderView(viewState)
        }

        val firstBusStopId = arguments?.getFirstBusStopId()
        val lastBusStopId = arguments?.getLastBusStopId()
        // Missing arguments or a missing connection give an empty list. toMutableList gives the
        // list its own copy.
        val busNodes = arguments?.getBusConnection()?.nodes ?: emptyList()
        viewBinding.busNodeList.submitList(busNodes.toMutableList())

        // A null id gives a null stop, and renderView fills the stop names only when both stops
        // are non-null.
        viewModel.load(firstBusStopId, lastBusStopId)
        // Uses the top system inset as the top margin so the content sits below the status bar.
        // The insets are returned unconsumed.
        viewBinding.root.setOnApplyWindowInsetsListener { v, insets ->
            viewBinding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.systemWindowInsetTop
            }
            insets
        }

        prepareBottomAppBar()
    }


    private fun prepareBottomAppBar() {
        // The navigation icon opens the drawer only when the hosting context implements
        // DrawerMenuView. In any other case the click does nothing.
        viewBinding.bottomAppBar.setNavigationOnClickListener {
            (context as? DrawerMenuView)?.openMenu()
        }
        viewBinding.bottomAppBar.prepareColor()
    }

    /**
     * Branch order matters: loading wins over error and success. Error without a failure, or
     * success missing either stop, falls to the empty else and leaves the screen as it was.
     */
    private fun renderView(viewState: ConnectionDetailViewState) = when {
        viewState.showLoading -> showLoading()
        viewState.showError && viewState.requestFailure != null -> showError(viewState.requestFailure)
        viewState.showSuccess && viewState.firstBusStop != null && viewState.lastBusStop != null -> showSuccess(
            viewState.firstBusStop, viewState.lastBusStop
        )
        else -> {
        }
    }

    private fun showLoading() {
        viewBinding.connectionDetailProgress.showView()
    }

    private fun showError(requestFailure: Throwable) {
        viewBinding.connectionDetailProgress.hideView()
    }

    /**
     * Both names go into the stops layout, and the progress is hidden in the same step, so the
     * names show as loading ends.
     */
    private fun showSuccess(firstBusStop: BusStop, lastBusStop: BusStop) {
        viewBinding.connectionDetailProgress.hideView()
        viewBinding.stopsLayout.firstStopName.text = firstBusStop.name
        viewBinding.stopsLayout.lastStopName.text = lastBusStop.name
    }
}
