package pl.norririo.library.mapButtonsLibrary.userLocation

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton

/**
 * The map button that brings the user's location into view; the screen says what a tap does.
 */
class UserLocationButton(context: Context, attrs: AttributeSet?) : AppCompatImageButton(context, attrs)
