package pl.norririo.treespot.guideCommon.cumulativeMap

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where the cumulative map's camera goes once its content is loaded: padding in pixels; animate
 * moves the camera smoothly instead of jumping.
 */
sealed class CumulativeMapAnimatePolicy : Parcelable {
    /** Fits the camera to every loaded route. */
    @Parcelize
    data class ToRouteNetwork(val padding: Int, val animate: Boolean) : CumulativeMapAnimatePolicy()

    /** Fits the camera to the loaded points, zoomed in no closer than maxZoom. */
    @Parcelize
    data class ToPois(val padding: Int, val maxZoom: Double, val animate: Boolean) : CumulativeMapAnimatePolicy()
}
