// Stand-in for coneys' coroutineLocation (not served): the result of one location update.
package com.github.coneys.coroutineLocation.state

import android.location.Location

sealed class LocationState {
    class Success(val location: Location) : LocationState()
    object NoPermission : LocationState()
    object LocationDisabled : LocationState()
}
