/*
 * Drives the navigation overlay from NavigationViewModel, which lives in the feature_trip_detail
 * graph's store. The parent fragment must be both a NavigationPort, which receives the user's
 * actions and the command selection, and a NavigationFragmentStatePort, which hears when
 * navigation ends. renderViewState compares each state's isNavigating with the previous one, so
 * the service starts or stops only on a change. It then fills the panel and passes the commands
 * ahead to showCommands. showCommands refreshes the pager and tells the parent when the command
 * list changes.
 */
package pl.norririo.treespot.dabrowagornicza.ui.guide.trip.detail.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.seconds
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.navigationEngine.landmark.Landmark
import pl.norririo.library.navigationEngine.navigation.NavigationType
import pl.norririo.library.navigationEngine.navigation.NavigationTypes
import pl.norririo.library.navigationViewLibrary.NavigationPort
import pl.norririo.library.navigationViewLibrary.NavigationViewModel
import pl.norririo.library.navigationViewLibrary.NavigationViewState
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.duration.extensions.toStringMinute
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.treespot.componentMap.cumulative.routeDetail.foregroundService.NavigationService
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.databinding.FragmentNavigationBinding
import pl.norririo.treespot.dabrowagornicza.databinding.NavigationSlidingPanelBinding
import pl.norririo.treespot.guideModel.trip.detail.navigation.NavigationFragmentStatePort

/**
 * The navigation view over the trip screen: the commands ahead in a pager, the time, distance and
 * speed left, and the navigation's actions. It is shown while navigating; it starts the
 * navigation service when navigation starts, and stops it and tells the trip screen when it ends.
 */
class NavigationFragment : Fragment() {

    private val viewBinding: FragmentNavigationBinding by lazyFragment {
        FragmentNavigationBinding.inflate(layoutInflater)
    }

    private val navigationViewModel: NavigationViewModel by createViewModelLazy(
        NavigationViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_trip_detail).viewModelStore },
        { KoinViewModelFactory(null, null) }
    )

    /**
     * Both getters read the parent fragment on each use and fail when it does not implement the
     * interface.
     */
    private val port: NavigationPort get() = parentFragment as NavigationPort
    private val statePort: NavigationFragmentStatePort get() = parentFragment as NavigationFragmentStatePort

    private val commandsAdapter = CommandsAdapter()
    /**
     * Starts false and belongs to the fragment instance, so the first navigating state this
     * instance sees starts the service.
     */
    private var wasNavigating = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val panel = NavigationSlidingPanelBinding.bind(view.findViewById(R.id.sliding))
        viewBinding.commandsPager.adapter = commandsAdapter
        // On each page change the indicator is moved, and the parent is told the command on that
        // page, or null when the position has no landmark.
        viewBinding.commandsPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewBinding.indicatorLayout.setPages(commandsAdapter.itemCount, position)
                port.onCurrentCommandSelected(commandsAdapter.landmarks.getOrNull(position))
            }
        })
        panel.close.onClick { navigationViewModel.stop() }
        // Reversing is offered to the parent only when the current state has a navigation type.
        panel.reverseTrip.onClick { currentType()?.let(port::reverseTrip) }
        panel.imageWalk.onClick { port.newNavigationType(NavigationTypes.foot) }
        panel.imageBike.onClick { port.newNavigationType(NavigationTypes.bike) }
        panel.imageCar.onClick { port.newNavigationType(NavigationTypes.car) }
        panel.zoomOut.onClick { port.zoomOutMap() }
        panel.resetCamera.onClick { port.resetCamera() }
        // Toggles the pager and its indicator together, based on whether the pager is visible now.
        panel.hideTopPanel.onClick {
            val show = viewBinding.commandsPager.visibility != View.VISIBLE
            viewBinding.commandsPager.setVisibilityBoolean(show)
            viewBinding.indicatorLayout.setVisibilityBoolean(show)
        }
        navigationViewModel.stateData.observeSkipNull(viewLifecycleOwner) { renderViewState(panel, it) }
    }

    private fun currentType(): NavigationType? = navigationViewModel.stateData.value?.navigation?.type

    private fun renderViewState(panel: NavigationSlidingPanelBinding, state: NavigationViewState) {
        viewBinding.root.setVisibilityBoolean(state.isNavigating)
        // Only a change of isNavigating acts. false to true starts the service; true to false
        // stops it and tells the parent fragment. Repeated states with the same value do neither.
        if (state.isNavigating && !wasNavigating) NavigationService.startService(requireContext())
        if (!state.isNavigating && wasNavigating) {
            NavigationService.stopService(requireContext())
            statePort.navigationFinished()
        }
        wasNavigating = state.isNavigating
        val navigation = state.navigation ?: return
        // Metres per second times 3.6 gives km/h, rounded; 1.4 m/s shows as 5.
        panel.speedText.text = getString(R.string.navigation_speed, (navigation.type.speedInMetresPerSecond * 3.6).roundToInt())
        val progress = state.progress
        if (progress == null) {
            // Before the first location the whole route is ahead.
            panel.infoText.text = getString(R.string.navigation_waiting_for_location)
            // The remaining time is the whole length at the type's speed: 3000 m at 1.5 m/s gives
            // 2000 seconds.
            panel.timeToEnd.text = (navigation.length / navigation.type.speedInMetresPerSecond).seconds.toStringMinute()
            panel.distanceToEnd.text = Distance(navigation.length).toStringKmMetres()
            showCommands(navigation.landmarks, navigation.landmarks.map { Distance(it.distanceFromStart) })
            return
        }
        // Distance travelled is the route length minus what remains. Each landmark's distance
        // ahead is its distance from the start minus that. With length 5000 m and 3200 m
        // remaining, 1800 m are travelled, so a landmark at 2000 m is 200 m ahead. A landmark
        // already passed comes out negative.
        val travelled = navigation.length - progress.distanceToEnd.inMeters
        val distances = progress.nextLandmarks.map { Distance(it.distanceFromStart - travelled) }
        panel.timeToEnd.text = progress.timeToEnd.toStringMinute()
        panel.distanceToEnd.text = progress.distanceToEnd.toStringKmMetres()
        // More than 50 m from the route shows the off-route message. Otherwise the text describes
        // the next command. distances has one entry per next landmark, so first() has a value
        // whenever firstOrNull found one. With no landmarks ahead the text is empty.
        panel.infoText.text = if (progress.distanceFromRoute.inMeters > OFF_ROUTE_METRES) {
            getString(R.string.navigation_off_route, progress.distanceFromRoute.toStringKmMetres())
        } else {
            progress.nextLandmarks.firstOrNull()?.let { commandText(it, distances.first()) }.orEmpty()
        }
        showCommands(progress.nextLandmarks, distances)
    }

    /**
     * Landmark lists are compared by equality. When only the distances change, the pages are
     * rebound and the current page stays. When the list changes, the parent gets the new commands,
     * and the pager jumps to the first page, which becomes the selected command. The adapter is
     * given the new list before the jump, so the pager already has its pages.
     */
    private fun showCommands(landmarks: List<Landmark>, distances: List<Distance>) {
        val changed = landmarks != commandsAdapter.landmarks
        commandsAdapter.submit(landmarks, distances)
        if (changed) {
            port.setActiveCommands(landmarks)
            viewBinding.commandsPager.setCurrentItem(0, false)
            port.onCurrentCommandSelected(landmarks.firstOrNull())
        }
        viewBinding.indicatorLayout.setPages(landmarks.size, viewBinding.commandsPager.currentItem)
    }

    /**
     * Distances below zero, such as for a passed landmark, are shown as zero.
     */
    private fun commandText(landmark: Landmark, distance: Distance): String = getString(
        when (landmark.command) {
            Landmark.Command.START -> R.string.navigation_command_start
            Landmark.Command.LEFT -> R.string.navigation_command_left
            Landmark.Command.RIGHT -> R.string.navigation_command_right
            Landmark.Command.FINISH -> R.string.navigation_command_finish
        },
        Distance(distance.inMeters.coerceAtLeast(0.0)).toStringKmMetres()
    )

    /** One page per command ahead, with its distance from the user. */
    private inner class CommandsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // Read by the fragment to detect a changed list and to find the landmark on a page.
        var landmarks: List<Landmark> = listOf()
            private set
        private var distances: List<Distance> = listOf()

        fun submit(landmarks: List<Landmark>, distances: List<Distance>) {
            this.landmarks = landmarks
            this.distances = distances
            // Every page is rebound, including those whose landmark is unchanged, so the distances
            // shown stay current.
            notifyDataSetChanged()
        }

        // The row layout's root is used as a TextView when bound.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            layoutInflater.inflate(R.layout.row_navigation_command, parent, false)
        ) {}

        // distances is indexed in step with landmarks; every call to submit here passes lists of
        // the same length.
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = commandText(landmarks[position], distances[position])
        }

        override fun getItemCount() = landmarks.size
    }

    private companion object {
        /**
         * Distance from the route, in metres, above which the off-route message replaces the
         * command text.
         */
        const val OFF_ROUTE_METRES = 50.0
    }
}
