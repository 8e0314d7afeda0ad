package pl.norririo.library.coroutineLocation.state

import android.location.Location

/**
 * The user's location as far as it can be had.
 */
sealed class LocationState {
    class Success(val location: Location) : LocationState()

    /** The app may not read the location. */
    object NoPermission : LocationState()

    /** No location is known yet. */
    object NoLocation : LocationState()

    /** Every location provider of the device is off. */
    object LocationDisabled : LocationState()
}
