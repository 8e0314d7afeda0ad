/*
 * Turns location and trip content results into a single screen state for the trip detail content
 * view and emits one-off view effects. Each result written to resultData is folded into the
 * previous state by scanMap, starting from a default TripContentViewState. The user's last
 * location is requested once at construction, and content arrives later through onContentLoaded.
 * Either result is merged into whatever state came before it.
 */
package pl.norririo.treespot.guideModel.trip.detail.content

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.library.android_utils_library.location.toLatLngAlt
import pl.norririo.library.coroutineLocation.provider.getLastLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideCommon.trip.Trip

class TripContentViewModel(
    private val suspendPermissions: SuspendPermissions
) : BaseCoroutineViewModel() {


    /**
     * Private stream of results, whose only reader is the scanMap set up in init.
     */
    private val resultData = MutableLiveData<TripContentViewResult>()

    private val mutableStateData = MediatorLiveData<TripContentViewState>()
    val stateData: LiveData<TripContentViewState> = mutableStateData

    private val mutableContentViewEffectData = MutableLiveData<LifecycledObject<TripContentViewEffect>>()
    val contentViewEffectData: LiveData<LifecycledObject<TripContentViewEffect>> = mutableContentViewEffectData

    init {
        // Seeds the fold with a default state, then combines each new result with the last emitted
        // state through mapResultToViewState.
        mutableStateData.scanMap(TripContentViewState(), resultData, ::mapResultToViewState)
        loadUserLocation()
    }

    private fun loadUserLocation() {
        launch {
            // Any LocationState other than Success is dropped, so no location result reaches the
            // state.
            when(val location = suspendPermissions.getLastLocation()) {
                is LocationState.Success -> {
                    resultData.value = TripContentViewResult.LocationLoaded(location.location.toLatLngAlt())
                }
                else -> {}
            }
        }
    }

    /**
     * Delegates the reduction to the result itself, so each TripContentViewResult decides how it
     * changes the previous state.
     */
    private fun mapResultToViewState(lastState: TripContentViewState, result: TripContentViewResult): TripContentViewState {
        return result.toViewState(lastState)
    }


    fun onContentLoaded(
        trip: Trip,
        description: String,
        photos: List<Photo>,
        placesOfTrip: List<Place>,
        isInFavourites: Boolean,
    ) {
        // Goes through resultData, so it passes through the same fold as the location result.
        launch {
            resultData.value = TripContentViewResult.ContentLoaded(trip, description, photos, placesOfTrip, isInFavourites)
        }
    }

    fun scrollUp() {
        // Sent as a LifecycledObject on a separate stream, so scrolling is delivered as an event
        // rather than kept in the view state.
        mutableContentViewEffectData.postEvent(TripContentViewEffect.ScrollUp)
    }

}
