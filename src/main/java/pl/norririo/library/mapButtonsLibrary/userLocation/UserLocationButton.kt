package pl.norririo.library.mapButtonsLibrary.userLocation

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton

/**
 * The map button that shows the user's location; activated while the location is known.
 */
class UserLocationButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageButton(context, attrs) {

    var state: UserLocationButtonState = UserLocationButtonState.NO_LOCATION
        private set

    fun setState(state: UserLocationButtonState) {
        this.state = state
        isActivated = state == UserLocationButtonState.LOCATION
    }
}

enum class UserLocationButtonState { NO_LOCATION, LOCATION }
