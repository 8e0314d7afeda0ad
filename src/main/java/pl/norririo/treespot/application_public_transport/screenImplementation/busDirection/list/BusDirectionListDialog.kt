/*
 * Shows, as a dialog, the bus directions of one bus line and opens the line detail screen for the
 * direction the user taps. When the view state is restored, the list is set up, renderView is
 * registered on the view model's state stream, and a load for the line id from the arguments
 * starts. Each emitted state then picks the loading, error or success branch. The view model lives
 * in the dialog navigation graph's store, so screens sharing that graph get the same instance.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.busDirection.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.application_public_transport.screenImplementation.busDirection.list.viewData.BusDirectionViewState
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.framework_public_transport.R
import pl.norririo.treespot.publicTransportCommon.busDirection.BusDirectionList
import pl.norririo.treespot.publicTransportCommon.busDirection.model.BusDirection
import pl.norririo.treespot.publicTransportCommon.busDirection.model.putBusDirectionId
import pl.norririo.treespot.publicTransportCommon.busLine.model.BusLineId
import pl.norririo.treespot.publicTransportCommon.busLine.model.getBusLineId

class BusDirectionListDialog : DialogFragment() {

    // View model scoped to the dialog's navigation graph, created through Koin
    private val viewModel: BusDirectionViewModel by createViewModelLazy(
            BusDirectionViewModel::class,
            { findNavController().getViewModelStoreOwner(R.id.feature_bus_direction_dialog).viewModelStore },
            { KoinViewModelFactory(null, null) }
    )

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_bus_direction, container, false)
    }

    /**
     * Runs once the view exists, so requireView() returns it here. Every step below looks its
     * views up again by id rather than holding references to them.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        requireView().findViewById<BusDirectionList>(R.id.bus_direction_list).initialize(
                BusDirectionViewHolderManager(),
                LinearLayoutManager(context))

        // A tapped row navigates to the bus line detail, passing the clicked direction's id in a
        // Bundle filled by putBusDirectionId.
        requireView().findViewById<BusDirectionList>(R.id.bus_direction_list).onRowClickedListener {
            findNavController().navigate(R.id.action_busDirectionDialog2_to_feature_bus_line_detail, Bundle().putBusDirectionId(it.id))
        }

        // Bound to viewLifecycleOwner, so the observer stops when the dialog's view is destroyed,
        // even if the fragment itself lives on.
        viewModel.viewStateLiveData.observeSkipNull(viewLifecycleOwner, ::renderView)

        // Without a bus line id in the arguments the load still runs, using BusLineId(0).
        val busLineId = arguments?.getBusLineId() ?: BusLineId(0)
        viewModel.load(busLineId)
    }

    /**
     * Branches are checked in order. A state with isLoading true shows the spinner even if its
     * failure fields are set. A failed state whose requestFailure is null falls through to the
     * isSuccess test. If no branch matches, the screen keeps whatever it showed last.
     */
    internal fun renderView(viewState: BusDirectionViewState) {
        when {
            viewState.isLoading -> showLoading()
            viewState.isFailure && viewState.requestFailure != null -> showError(viewState.requestFailure)
            viewState.isSuccess -> showSuccess(viewState.busDirections)
        }
    }

    private fun showLoading() {
        requireView().findViewById<ProgressBar>(R.id.bus_direction_progress).showView()
        requireView().findViewById<TextView>(R.id.bus_direction_info).hideView()
    }

    /**
     * Only the generic error_occurred text is shown; the throwable's details do not reach the
     * screen.
     */
    private fun showError(requestFailure: Throwable) {
        requireView().findViewById<ProgressBar>(R.id.bus_direction_progress).hideView()
        requireView().findViewById<TextView>(R.id.bus_direction_info).showView()
        requireView().findViewById<TextView>(R.id.bus_direction_info).text = getString(R.string.error_occurred)
    }

    /**
     * An empty result puts list_empty in the info text, and any other size hides that text. The
     * list is submitted in both cases, so an empty result also clears rows left from an earlier
     * load.
     */
    private fun showSuccess(busDirections: List<BusDirection>) {
        requireView().findViewById<ProgressBar>(R.id.bus_direction_progress).hideView()

        if (busDirections.isEmpty()) {
            requireView().findViewById<TextView>(R.id.bus_direction_info).showView()
            requireView().findViewById<TextView>(R.id.bus_direction_info).text = getString(R.string.list_empty)

        } else {
            requireView().findViewById<TextView>(R.id.bus_direction_info).hideView()
        }
        // toMutableList always builds a new list, so the list view receives a copy rather than the
        // view state's own list.
        requireView().findViewById<BusDirectionList>(R.id.bus_direction_list).submitList(busDirections.toMutableList())
    }
}
