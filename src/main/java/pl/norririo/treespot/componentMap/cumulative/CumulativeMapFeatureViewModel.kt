/*
 * Loads a map route, either from a trip's stored detail or from a caller-supplied provider, or
 * looks up a place's position, each inside a coroutine on this view model. Every result is
 * published as a one-off effect on effectData through postEvent, wrapped in a LifecycledObject for
 * the observing view. The three public calls share no state beyond that effect holder, so they can
 * be made in any order. Results arrive in the order their coroutines finish, not the order the
 * calls were made.
 */
package pl.norririo.treespot.componentMap.cumulative

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.framework.core.id.Id
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.componentMap.cumulative.viewData.CumulativeFeatureViewEffect
import pl.norririo.treespot.componentMap.mapRoute.MapRoute
import pl.norririo.treespot.componentMap.mapRoute.MapRouteDetailConnection
import pl.norririo.treespot.componentMap.mapRoute.MapRouteProvider
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.place.repository.PlaceRepository
import pl.norririo.treespot.guideCommon.trip.TripDetail
import pl.norririo.treespot.guideCommon.trip.repository.TripDetailRepository

class CumulativeMapFeatureViewModel(
    private val appTripDetailRepository: TripDetailRepository,
    private val appPlaceRepository: PlaceRepository
) : BaseCoroutineViewModel() {

    /**
     * Kept private so only this class emits effects; views observe the read-only effectData below.
     */
    private val mutableEffectData = MutableLiveData<LifecycledObject<CumulativeFeatureViewEffect>>()
    val effectData: LiveData<LifecycledObject<CumulativeFeatureViewEffect>> = mutableEffectData

    fun loadTreespotTrip(tripId: Id, mapRouteDetailConnection: MapRouteDetailConnection) {
        launch {
            // The raw Id is converted to an ItemId before the repository lookup, and the route is
            // built from the trip together with its own places.
            val route = appTripDetailRepository.getTripDetail(ItemId.fromId(tripId))
                .toMapRoute(mapRouteDetailConnection)
            // Trip routes are always posted with startNavigation false, whereas loadFromProvider
            // passes through the caller's flag.
            mutableEffectData.postEvent(CumulativeFeatureViewEffect.MapRouteLoaded(route, false))
        }
    }

    private fun TripDetail.toMapRoute(mapRouteDetailConnection: MapRouteDetailConnection): MapRoute {
        return MapRoute.from(this, mapRouteDetailConnection, this.places)
    }

    fun moveToPlace(placeId: Id) {
        launch {
            val place = appPlaceRepository.getPlace(ItemId.fromId(placeId))
            // An unknown place id makes getPlace throw, so no effect is posted for it.
            if (place != null) {
                mutableEffectData.postEvent(CumulativeFeatureViewEffect.MoveToPosition(place.position))
            }
        }
    }

    fun loadFromProvider(provider: MapRouteProvider, startNavigation: Boolean) {
        launch {
            val route = provider.provideMapRoute()
            mutableEffectData.postEvent(CumulativeFeatureViewEffect.MapRouteLoaded(route, startNavigation))
        }
    }
}
