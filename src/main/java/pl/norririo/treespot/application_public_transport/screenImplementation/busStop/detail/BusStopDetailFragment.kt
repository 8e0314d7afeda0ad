/*
 * Shows one bus stop's details: its name, distance from the user, a button that opens the map, and
 * a list of bus direction groups that each lead to a timetable. The fragment reads the stop id
 * from its arguments, asks a view model scoped to the feature_bus_stop_detail navigation graph to
 * load it, and renders every non-null view state the model emits. Rendering picks loading, then
 * error, then success, and success fills the header and the list. A window insets listener keeps
 * the root below the status bar.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.busStop.detail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.framework.core.extensions.startWithDefaultAnimation
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.application_public_transport.screenImplementation.busDirectionGroup.BusDirectionGroupViewHolderManager
import pl.norririo.treespot.application_public_transport.screenImplementation.busStop.detail.viewData.BusStopDetailViewState
import pl.norririo.treespot.application_public_transport.screenImplementation.map.PublicTransportMapActivity
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.framework_public_transport.R
import pl.norririo.treespot.framework_public_transport.databinding.FragmentBusStopDetailBinding
import pl.norririo.treespot.publicTransportCommon.busDirection.model.BusDirectionGroup
import pl.norririo.treespot.publicTransportCommon.busDirection.model.putBusDirectionId
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStop
import pl.norririo.treespot.publicTransportCommon.busStop.model.getBusStopId
import pl.norririo.treespot.publicTransportCommon.busStop.model.putBusStopId
import pl.norririo.treespot.treespotCommon.location.LocationCacheLoader

class BusStopDetailFragment : Fragment() {

    /**
     * Built once from the fragment's own layoutInflater, so later onCreateView calls return the
     * same root rather than inflating again.
     */
    private val viewBinding by lazyFragment { FragmentBusStopDetailBinding.inflate(layoutInflater) }

    /**
     * Scoped to the navigation graph, so every fragment in that graph shares this instance while
     * the graph stays on the back stack.
     */
    private val viewModel: BusStopDetailViewModel by navGraphViewModels(R.id.feature_bus_stop_detail) { KoinViewModelFactory(null, null) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The inflater and container passed in are not used; the view comes from the lazily built
        // binding.
        return viewBinding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        LocationCacheLoader.loadIfNotCached()
        // Observing with viewLifecycleOwner ties the observer to this view's lifetime, and null
        // states are skipped rather than rendered.
        viewModel.viewStateLiveData.observeSkipNull(viewLifecycleOwner, ::renderView)
        val busStopId = arguments?.getBusStopId()
        // busStopId is null when the fragment has no arguments, and it is passed on unchanged.
        viewModel.load(busStopId)
        viewBinding.busDirectionList.initialize(
            viewHolderManager = BusDirectionGroupViewHolderManager { busDirection ->
                val bundle = Bundle().apply {
                    // Throws if a direction is clicked while busStopId is null.
                    putBusStopId(busStopId!!)
                    putBusDirectionId(busDirection.id)
                }
                // The timetable feature receives both the stop id and the clicked direction id.
                findNavController().navigate(R.id.action_busStopDetailFragment_to_feature_timetable, bundle)
            },
            layoutManager = LinearLayoutManager(context)
        )

        /**
         * Remove status bar overlapping.
         */
        viewBinding.root.setOnApplyWindowInsetsListener { _, insets ->
            (viewBinding.root.layoutParams as ViewGroup.MarginLayoutParams).let { margin ->
                margin.topMargin = insets.systemWindowInsetTop
                // Assigning the params again makes the new top margin take effect, so a 24px
                // status bar inset gives a 24px top margin.
                viewBinding.root.layoutParams = margin
            }
            // The insets are returned as they are, not marked consumed.
            insets
        }
        prepareBottomAppBar()
    }

    private fun prepareBottomAppBar() {
        // The drawer opens only when the hosting context implements DrawerMenuView; in any other
        // host the click does nothing.
        viewBinding.bottomAppBar.setNavigationOnClickListener {
            (context as? DrawerMenuView)?.openMenu()
        }

        with(viewBinding.bottomAppBar) {
            prepareColor()
        }
    }

    private fun renderView(viewState: BusStopDetailViewState) {
        with(viewState) {
            // The first matching branch wins, so a state with both showLoading and showError set
            // shows loading. If the error or success flag is set but its payload is null, nothing
            // changes on screen.
            when {
                showLoading -> showLoading()
                showError && requestFailure != null -> showError(requestFailure)
                showSuccess && busStop != null -> showSuccess(busStop, distanceFromUser, busDirections)
            }
        }
    }

    private fun showLoading() {
        viewBinding.busStopDetailProgress.showView()
        viewBinding.infoText.hideView()
    }

    private fun showError(requestFailure: Throwable) {
        viewBinding.busStopDetailProgress.hideView()
        viewBinding.infoText.showView()
        // The failure itself is not shown; the user sees only a generic message.
        viewBinding.infoText.text = getString(R.string.error_occurred)
    }

    private fun showSuccess(
        busStop: BusStop,
        distanceFromUser: Distance?,
        busDirections: List<BusDirectionGroup>
    ) {
        viewBinding.busStopDetailProgress.hideView()
        viewBinding.busStopDetailName.text = busStop.name
        viewBinding.busStopDetailLocationInfo.setDistance(distanceFromUser)
        // The listener is set again on each successful render, so it always uses the most recent
        // busStop.
        viewBinding.busStopDetailMapButton.onClick {
            val bundle = Bundle().apply { putBusStopId(busStop.id) }
            // If the fragment is detached, context is null and the click does nothing.
            context?.also {
                val intent = Intent(it, PublicTransportMapActivity::class.java)
                intent.putExtras(bundle)
                it.startWithDefaultAnimation(intent)
            }
        }

        when {
            busDirections.isEmpty() ->{
                viewBinding.infoText.showView()
                viewBinding.infoText.text = getString(R.string.list_empty)
            }

            else -> {
                viewBinding.infoText.hideView()
            }
        }

        // A mutable copy is submitted rather than the list held by the view state.
        viewBinding.busDirectionList.submitList(busDirections.toMutableList())
    }

}
