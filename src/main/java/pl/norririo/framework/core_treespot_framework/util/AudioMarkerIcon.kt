package pl.norririo.framework.core_treespot_framework.util

import androidx.annotation.DrawableRes

/**
 * How map markers of audio points look.
 */
sealed class AudioMarkerIcon {
    class Icon(@DrawableRes val drawable: Int) : AudioMarkerIcon()
}
