/*
 * Shows the bus lines in a four-column grid, where each header takes a whole row, and opens the
 * direction dialog for a tapped line. All setup runs in onViewStateRestored, which wires the list,
 * subscribes renderView to the view model's state and only then calls load. renderView switches
 * the progress bar, info text and list contents.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.busLine.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager

import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.lists.recyclerView.ScrollToTopAfterSubmitDataObserver
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.application_public_transport.screenImplementation.busLine.list.viewData.BusLineViewState
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.framework_public_transport.R
import pl.norririo.treespot.framework_public_transport.databinding.FragmentBusLineListBinding
import pl.norririo.treespot.publicTransportCommon.busLine.model.BusLineListItem
import pl.norririo.treespot.publicTransportCommon.busLine.model.BusLineViewType
import pl.norririo.treespot.publicTransportCommon.busLine.model.putBusLineId

class BusLineListFragment : Fragment() {

    private val viewBinding: FragmentBusLineListBinding by lazyFragment {
        FragmentBusLineListBinding.inflate(layoutInflater)
    }
    /**
     * The view model lives in the store of the feature_bus_line navigation graph. It is shared by
     * that graph's destinations and outlives this fragment's view while the graph is on the back
     * stack.
     */
    private val viewModel by createViewModelLazy(viewModelClass = BusLineViewModel::class,
        storeProducer = {
            findNavController().getViewModelStoreOwner(R.id.feature_bus_line).viewModelStore
        },
        factoryProducer = { navGraphViewModelFactory() }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return viewBinding.root
    }

    /**
     * Runs each time a view is created, so the list is set up again and load is called again after
     * every view recreation.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        val list = viewBinding.busLineList
        val manager = GridLayoutManager(requireContext(), 4)
        list.initialize(BusLineViewHolderManager(), layoutManager = manager)

        list.onRowClickedListener {
            // Only bus line rows navigate, and a tapped header does nothing. The line's id reaches
            // the dialog through the bundle.
            if (it is BusLineListItem.BusLineItem) {
                val bundle = Bundle().apply {
                    putBusLineId(it.busLine.id)
                }
                findNavController().navigate(
                    R.id.action_busLineListFragment_to_feature_bus_direction_dialog, bundle
                )
            }
        }

        // With 4 spans, a header spans all 4 and fills its own row, while each line takes 1,
        // giving four lines per row. A missing adapter or an unknown type falls back to 1.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType = list.adapter?.getItemViewType(position)
                return when (viewType) {
                    BusLineViewType.HEADER.index -> 4
                    BusLineViewType.ITEM.index -> 1
                    else -> 1
                }
            }
        }

        //Scroll to top after data is submitted.
        val autoScrollObserver = ScrollToTopAfterSubmitDataObserver(list)
        list.adapter?.registerAdapterDataObserver(autoScrollObserver)

        // Observing through viewLifecycleOwner drops the observer when this view is destroyed, so
        // a recreated view is not subscribed twice.
        viewModel.getViewStateLiveData().observeSkipNull(viewLifecycleOwner, ::renderView)
        viewModel.load()

        // Moves the root below the status bar by using the top system inset as its top margin,
        // then returns the insets unchanged.
        viewBinding.root.setOnApplyWindowInsetsListener { _, insets ->
            viewBinding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.systemWindowInsetTop
            }
            insets
        }

        prepareBottomAppBar()
    }

    private fun prepareBottomAppBar() {
        // The drawer opens only when the host context implements DrawerMenuView. Otherwise the
        // click does nothing.
        viewBinding.bottomAppBar.setNavigationOnClickListener {
            (context as? DrawerMenuView)?.openMenu()
        }

        viewBinding.bottomAppBar.prepareColor()
    }

    private fun renderView(viewState: BusLineViewState) {
        // The checks run in order, so loading wins over failure and success. A failure without a
        // requestFailure, or a state with no flag set, leaves the screen as it was.
        when {
            viewState.isLoading -> showLoading()
            viewState.isFailure && viewState.requestFailure != null -> showError(viewState.requestFailure)
            viewState.isSuccess -> showSuccess(viewState.busLinesItems)
        }
    }

    private fun showLoading() {
        viewBinding.busLineProgress.showView()
        viewBinding.busLineInfoText.hideView()
    }

    private fun showError(requestFailure: RequestFailure) {
        viewBinding.busLineProgress.hideView()
        viewBinding.busLineInfoText.showView()
        viewBinding.busLineInfoText.text = getString(R.string.error_occurred)
    }

    private fun showSuccess(busLines: List<BusLineListItem>) {
        viewBinding.busLineProgress.hideView()

        // The list is submitted below even when empty. In that case the info text shows the
        // empty-list message instead of being hidden.
        if (busLines.isEmpty()) {
            viewBinding.busLineInfoText.showView()
            viewBinding.busLineInfoText.text = getString(R.string.list_empty)
        } else {
            viewBinding.busLineInfoText.hideView()
        }

        viewBinding.busLineList.submitList(busLines.toMutableList())
    }
}
