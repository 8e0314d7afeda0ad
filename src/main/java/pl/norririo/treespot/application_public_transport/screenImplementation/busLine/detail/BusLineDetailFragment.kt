/*
 * Shows the stops of one bus direction. It reads the direction id from the fragment arguments,
 * asks a view model to load that direction, and draws the loading, error or success state as each
 * one arrives. Tapping a stop opens the timetable with the stop and direction ids. The map button
 * starts the transport map activity for the same direction. All wiring happens in
 * onViewStateRestored, and the layout comes from a binding that is created lazily.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.busLine.detail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.framework.core.extensions.startWithDefaultAnimation
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.application_public_transport.screenImplementation.busLine.detail.list.BusStopInLineDetailViewHolderManager
import pl.norririo.treespot.application_public_transport.screenImplementation.busLine.detail.viewData.BusLineDetailViewState
import pl.norririo.treespot.application_public_transport.screenImplementation.map.PublicTransportMapActivity
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.framework_public_transport.R
import pl.norririo.treespot.framework_public_transport.databinding.FragmentBusLineDetailBinding
import pl.norririo.treespot.publicTransportCommon.busDirection.model.BusDirection
import pl.norririo.treespot.publicTransportCommon.busDirection.model.getBusDirectionId
import pl.norririo.treespot.publicTransportCommon.busDirection.model.putBusDirectionId
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStop
import pl.norririo.treespot.publicTransportCommon.busStop.model.putBusStopId
import pl.norririo.treespot.treespotCommon.location.LocationCacheLoader

class BusLineDetailFragment : Fragment() {
    /**
     * lazyFragment inflates the binding the first time it is used, and onCreateView returns the
     * root of that binding.
     */
    private val viewBinding by lazyFragment { FragmentBusLineDetailBinding.inflate(layoutInflater) }
    // ViewModel scoped to the bus line detail navigation graph
    private val viewModel: BusLineDetailViewModel by createViewModelLazy(BusLineDetailViewModel::class, {
        // The store belongs to the feature_bus_line_detail graph's back stack entry. The view
        // model therefore lives while that graph is on the back stack and is shared by the
        // destinations inside it.
        findNavController().getViewModelStoreOwner(R.id.feature_bus_line_detail).viewModelStore
    }, { KoinViewModelFactory(null, null) })


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        LocationCacheLoader.loadIfNotCached()
        // The observer is tied to viewLifecycleOwner, so renderView stops receiving states once
        // the view is destroyed.
        viewModel.viewStateLiveData.observeSkipNull(viewLifecycleOwner, { renderView(it) })
        // When the fragment has no arguments the id is null, and load receives that null.
        val busDirectionId = if (arguments != null) requireArguments().getBusDirectionId() else null
        viewModel.load(busDirectionId)
        with(viewBinding) {
            busStopList.initialize(BusStopInLineDetailViewHolderManager(), LinearLayoutManager(context))
            busStopList.onRowClickedListener {
                // The timetable arguments combine the clicked stop's id with the direction id
                // taken from this fragment's arguments.
                findNavController().navigate(
                        R.id.action_busLineDetailFragment_to_feature_timetable, Bundle().apply {
                    putBusStopId(it.id)
                    putBusDirectionId(busDirectionId!!)
                })
            }
            busLineDetailMapButton.onClick {
                // context is null when the fragment is detached, and then the tap does nothing.
                context?.let {
                    val intent = Intent(it, PublicTransportMapActivity::class.java)
                    intent.putExtras(Bundle().apply {
                        putBusDirectionId(busDirectionId!!)
                    })
                    it.startWithDefaultAnimation(intent)
                }
            }
            // The top inset becomes the top margin; for example, a 24 px inset gives a 24 px
            // margin. The insets are returned rather than consumed, so child views still receive
            // them.
            root.setOnApplyWindowInsetsListener { v, insets ->
                v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = insets.systemWindowInsetTop
                }
                insets
            }
            prepareBottomAppBar()
        }
    }

    private fun prepareBottomAppBar() {
        // The navigation icon opens the drawer only when the hosting context implements
        // DrawerMenuView. Otherwise the tap is ignored.
        viewBinding.bottomAppBar.setNavigationOnClickListener {
            (context as? DrawerMenuView)?.openMenu()
        }
        viewBinding.bottomAppBar.prepareColor()
    }

    private fun renderView(viewState: BusLineDetailViewState) {
        // The branches are checked in order, so loading wins over error and success. For example,
        // a state with both showLoading and showSuccess set only shows progress. A state that
        // matches no branch leaves the screen unchanged, such as an error with no failure or a
        // success with no direction.
        when {
            viewState.showLoading -> showLoading()
            viewState.showError && viewState.requestFailure != null -> showError(viewState.requestFailure)
            viewState.showSuccess && viewState.busDirection != null -> showSuccess(viewState.busDirection, viewState.busStops)
        }
    }

    private fun showLoading() = with(viewBinding) {
        busLineDetailProgress.showView()
        // The progress indicator stays visible until showError or showSuccess hides it.
        busLineDetailInfoText.hideView()
    }

    private fun showError(requestFailure: Throwable?) = with(viewBinding) {
        busLineDetailProgress.hideView()
        busLineDetailInfoText.showView()
        // Every failure shows the same generic message.
        busLineDetailInfoText.text = getString(R.string.error_occurred)
    }

    private fun showSuccess(busDirection: BusDirection, busStops: List<BusStop>) = with(viewBinding) {
        busLineDetailProgress.hideView()
        busLineName.text = busDirection.busLine.name
        // If the first or last stop is missing, the text is set to null and the view shows
        // nothing.
        layoutStops.firstStopName.text = busDirection.firstBusStop?.name
        layoutStops.lastStopName.text = busDirection.lastBusStop?.name
        // An empty stop list shows the empty-list message in place of the rows.
        if (busStops.isEmpty()) {
            busLineDetailInfoText.showView()
            busLineDetailInfoText.text = getString(R.string.list_empty)
        } else busLineDetailInfoText.hideView()
        // A mutable copy of the stops is submitted in every case, including when the list is
        // empty.
        busStopList.submitList(busStops.toMutableList())
    }
}
