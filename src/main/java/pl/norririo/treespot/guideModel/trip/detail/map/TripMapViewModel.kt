/*
 * Holds the trip map's state in LiveData and sends camera moves and the layer dialog as one-shot
 * effects. onMapContentLoaded stores the padding, fills the trace and places, and zooms out to
 * show all of them. Before that call the state is empty, so zoomOutMap posts nothing and
 * resetCamera can move only to a current command. The command chosen through
 * onCurrentCommandSelected is kept for resetCamera, while setActiveCommands only publishes its
 * list.
 */
package pl.norririo.treespot.guideModel.trip.detail.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.library.navigationEngine.landmark.Landmark
import pl.norririo.treespot.coretreespotbridge.map.MapSegment
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideCommon.segment.StylableSegment
import pl.norririo.treespot.guideCommon.segment.StyledSegment

/**
 * The trip's map: its trace and places, the navigation commands on it, and the camera.
 */
class TripMapViewModel : BaseCoroutineViewModel() {

    private val mutableStateData = MutableLiveData(TripMapViewState())
    val stateData: LiveData<TripMapViewState> = mutableStateData

    private val mutableEffectData = MutableLiveData<LifecycledObject<TripMapViewEffect>>()
    val effectData: LiveData<LifecycledObject<TripMapViewEffect>> = mutableEffectData

    private val mutableCommandsData = MutableLiveData<List<Landmark>>(listOf())
    val commandsData: LiveData<List<Landmark>> = mutableCommandsData

    private var currentCommand: Landmark? = null
    /**
     * Kept from onMapContentLoaded so that later zoomOutMap calls use the same padding.
     */
    private var padding = 0

    fun onMapContentLoaded(places: List<Place>, traces: List<StyledSegment>, paddingInDp: Int) {
        padding = paddingInDp
        // Replaces the whole state instead of copying it, so a reload undoes any earlier
        // reverseTripDirection.
        mutableStateData.value = TripMapViewState(
            tripTrace = traces.map { StylableSegment.Styled(it.segment, it.styles) },
            tripPlaces = places
        )
        zoomOutMap()
    }

    /** The trace drawn the other way round: segments and their points in reverse order. */
    fun reverseTripDirection() {
        val state = mutableStateData.value ?: return
        // Calling this twice gives back the original segment and point order.
        mutableStateData.value = state.copy(tripTrace = state.tripTrace.reversed().map { segment ->
            val reversed = object : MapSegment {
                override val id = segment.id
                override val points = segment.points.reversed()
            }
            // A segment that is not Styled gets an empty style list.
            StylableSegment.Styled(reversed, (segment as? StylableSegment.Styled)?.styles ?: listOf())
        })
    }

    /** The whole trip: its trace and its places. */
    fun zoomOutMap() {
        val state = mutableStateData.value ?: return
        // For example, segments of 10 and 5 points plus 3 places give 18 points to fit in the
        // camera.
        val points: List<LatLngAlt> = state.tripTrace.flatMap { it.points } + state.tripPlaces.map { it.position }
        if (points.isNotEmpty()) mutableEffectData.postEvent(TripMapViewEffect.ShowArea(points, padding))
    }

    /** Back to the current command, or to the trip's start when there is none. */
    fun resetCamera() {
        // Without a command, the camera goes to the first point of the first segment. With no
        // command and an empty trace, nothing is posted.
        val position = currentCommand?.position
            ?: mutableStateData.value?.tripTrace?.firstOrNull()?.points?.firstOrNull()
            ?: return
        mutableEffectData.postEvent(TripMapViewEffect.CenterOn(position, NAVIGATION_ZOOM))
    }

    fun openLayerDialog() {
        mutableEffectData.postEvent(TripMapViewEffect.OpenLayerDialog)
    }

    fun onCurrentCommandSelected(landmark: Landmark?) {
        currentCommand = landmark
        // Null clears the command without moving the camera, so resetCamera then goes to the
        // trip's start.
        landmark?.let { mutableEffectData.postEvent(TripMapViewEffect.CenterOn(it.position, NAVIGATION_ZOOM)) }
    }

    fun setActiveCommands(landmarks: List<Landmark>) {
        mutableCommandsData.value = landmarks
    }

    private companion object {
        const val NAVIGATION_ZOOM = 17f
    }
}
