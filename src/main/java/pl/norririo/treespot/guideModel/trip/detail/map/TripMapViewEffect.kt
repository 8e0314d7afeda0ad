package pl.norririo.treespot.guideModel.trip.detail.map

import pl.norririo.library.latLngAlt.LatLngAlt

/**
 * One-shot map commands: camera moves and the layer dialog.
 */
sealed class TripMapViewEffect {
    /** The camera shows all of [points] with [padding] px around them. */
    class ShowArea(val points: List<LatLngAlt>, val padding: Int) : TripMapViewEffect()

    class CenterOn(val position: LatLngAlt, val zoom: Float) : TripMapViewEffect()

    object OpenLayerDialog : TripMapViewEffect()
}
