/*
 * Each click reads the last cached location and replaces the whole State in stateData: LOCATION
 * with the position when the cache holds a success, otherwise NO_LOCATION without a position.
 */
package pl.norririo.library.mapButtonsLibrary.userLocation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import pl.norririo.library.android_utils_library.location.toLatLngAlt
import pl.norririo.library.coroutineLocation.provider.getLastCachedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel

/**
 * The state of the user location button: a click looks up the last known location; the map
 * shows it when there is one.
 */
class UserLocationViewModel : BaseCoroutineViewModel() {

    /**
     * No state built here sets rotation, so it stays at its default of 0.
     */
    data class State(
        val buttonState: UserLocationButtonState,
        val rotation: Float = 0f,
        val location: LatLngAlt? = null
    )

    /**
     * Starts as NO_LOCATION, so observers get a state before the first click.
     */
    private val mutableStateData = MutableLiveData(State(UserLocationButtonState.NO_LOCATION))
    val stateData: LiveData<State> = mutableStateData

    fun onUserLocationButtonClicked() {
        // Any result other than Success, including null, leaves location null.
        val location = getLastCachedLocation() as? LocationState.Success
        mutableStateData.value = if (location == null) {
            State(UserLocationButtonState.NO_LOCATION)
        } else {
            State(UserLocationButtonState.LOCATION, location = location.location.toLatLngAlt())
        }
    }
}
