/*
 * Shows the bus directions as a full screen, loading them either for one bus line or with no line
 * filter. Its flow matches the dialog version: on view state restore the list is initialized,
 * renderView observes the view model, and a load starts. Later states switch the screen between
 * the spinner, the info text and the list. The view model sits in the feature_bus_direction
 * graph's store, so it outlives this fragment while that graph stays on the back stack.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.busDirection.list

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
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
import pl.norririo.treespot.publicTransportCommon.busLine.model.getBusLineId

/**
 * The layout id goes to the Fragment constructor, so no onCreateView override is needed to inflate
 * it.
 */
class BusDirectionListFragment : Fragment(R.layout.fragment_bus_direction_list) {

    // View model scoped to the fragment's navigation graph, created through Koin
    private val viewModel: BusDirectionViewModel by createViewModelLazy(
            BusDirectionViewModel::class,
            { findNavController().getViewModelStoreOwner(R.id.feature_bus_direction).viewModelStore },
            { KoinViewModelFactory(null, null) }
    )

    /**
     * Runs after the view is created, so requireView() returns it. The list must be initialized
     * before any state arrives and calls submitList.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        requireView().findViewById<BusDirectionList>(R.id.bus_direction_list).initialize(
                BusDirectionViewHolderManager(),
                LinearLayoutManager(context))

        requireView().findViewById<BusDirectionList>(R.id.bus_direction_list).onRowClickedListener {

        }

        // The observer is tied to viewLifecycleOwner, so it is removed together with the view.
        viewModel.viewStateLiveData.observeSkipNull(viewLifecycleOwner, ::renderView)

        // A missing argument selects the load() overload that takes no id, instead of a
        // placeholder id as in the dialog.
        val busLineId = arguments?.getBusLineId()
        if (busLineId != null) {
            viewModel.load(busLineId)

        } else {
            viewModel.load()
        }
    }

    /**
     * Loading wins over failure. A failure without requestFailure falls through to the isSuccess
     * check, and a state matching no branch leaves the views unchanged.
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

    private fun showError(requestFailure: Throwable) {
        requireView().findViewById<ProgressBar>(R.id.bus_direction_progress).hideView()
        requireView().findViewById<TextView>(R.id.bus_direction_info).showView()
        requireView().findViewById<TextView>(R.id.bus_direction_info).text = getString(R.string.error_occurred)
    }

    /**
     * list_empty appears only for zero directions. The list is submitted regardless, which
     * replaces rows from a previous state.
     */
    private fun showSuccess(busDirections: List<BusDirection>) {
        requireView().findViewById<ProgressBar>(R.id.bus_direction_progress).hideView()

        if (busDirections.isEmpty()) {
            requireView().findViewById<TextView>(R.id.bus_direction_info).showView()
            requireView().findViewById<TextView>(R.id.bus_direction_info).text = getString(R.string.list_empty)

        } else {
            requireView().findViewById<TextView>(R.id.bus_direction_info).hideView()
        }
        requireView().findViewById<BusDirectionList>(R.id.bus_direction_list).submitList(busDirections.toMutableList())
    }
}
