/*
 * Defines the one-shot events the trip detail view model sends to its screen. They cover loaded
 * details, gallery photos, a target position for outside navigation, a location problem, and
 * starting, refusing or stopping in-app navigation.
 */
package pl.norririo.treespot.guideModel.trip.detail

import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.navigationEngine.navigation.Navigation
import pl.norririo.treespot.guideCommon.trip.TripDetail
import pl.norririo.treespot.treespotCommon.gallery.PhotoWithDescription

sealed class TripDetailFeatureViewEffect {

    class DetailLoaded(val tripDetail: TripDetail) : TripDetailFeatureViewEffect()

    class OpenGallery(val photos: List<PhotoWithDescription>) : TripDetailFeatureViewEffect()

    class NavigateByGoogle(val tripPosition: LatLngAlt) : TripDetailFeatureViewEffect()

    class NoLocationMessage(val state: LocationState) : TripDetailFeatureViewEffect()

    class StartNavigation(val navigation: Navigation) : TripDetailFeatureViewEffect()

    /**
     * The view model posts this instead of StartNavigation when it could build no Navigation.
     */
    object CannotNavigate : TripDetailFeatureViewEffect()

    object StopNavigation : TripDetailFeatureViewEffect()

}
