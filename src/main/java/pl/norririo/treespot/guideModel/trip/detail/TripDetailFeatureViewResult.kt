/*
 * Results for the trip screen's map buttons and places menu, each built by copying the last state.
 * After FullcreenChanged, PoiLoadedToShow or ClosePoiMenu, the places button and the places menu
 * are never shown together, because the button requires the menu to be closed.
 */
package pl.norririo.treespot.guideModel.trip.detail

import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.treespot.guideCommon.place.Place

/**
 * What happened on the trip screen; each result makes the next state from the last one.
 */
sealed class TripDetailFeatureViewResult : ViewResult<TripDetailFeatureViewState> {

    /**
     * Leaves full screen, the places button and the places menu as they were.
     */
    object TripLoaded : TripDetailFeatureViewResult() {
        override fun toViewState(lastState: TripDetailFeatureViewState) = lastState.copy(
            showLayersButton = true, showLocationButton = true, showFullScreenButton = true
        )
    }

    /** Leaving full screen closes the places menu. */
    class FullcreenChanged(val isFullscreen: Boolean, val placesCount: Int) : TripDetailFeatureViewResult() {
        /**
         * In full screen with 3 places and the menu closed, the button shows; with the menu open,
         * it stays open and the button stays hidden. Leaving full screen hides both.
         */
        override fun toViewState(lastState: TripDetailFeatureViewState) = lastState.copy(
            showFullScreen = isFullscreen,
            showPlacesButton = isFullscreen && placesCount > 0 && !lastState.showPlacesMenu,
            showPlacesMenu = isFullscreen && lastState.showPlacesMenu
        )
    }

    /**
     * The given places are kept, so ClosePoiMenu can later decide from them whether to bring the
     * button back.
     */
    class PoiLoadedToShow(val places: List<Place>) : TripDetailFeatureViewResult() {
        override fun toViewState(lastState: TripDetailFeatureViewState) =
            lastState.copy(showPlacesMenu = true, showPlacesButton = false, places = places)
    }

    /**
     * The button returns only in full screen and only if places were stored earlier by
     * PoiLoadedToShow; placesCount from FullcreenChanged is not consulted here.
     */
    object ClosePoiMenu : TripDetailFeatureViewResult() {
        override fun toViewState(lastState: TripDetailFeatureViewState) = lastState.copy(
            showPlacesMenu = false, showPlacesButton = lastState.showFullScreen && lastState.places.isNotEmpty()
        )
    }
}
