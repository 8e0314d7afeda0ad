/*
 * Declares every navigation action a screen can request, each opening one destination, some
 * identified by an Id, an ItemId, a camera URL or a CumulativeMapPolicy. Implementations decide
 * how each destination is shown; callers only pick the target.
 */
package pl.norririo.treespot.commonModel.app

import pl.norririo.framework.core.destination.DestinationCreator
import pl.norririo.framework.core.id.Id
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.item.ItemId

interface AppNavigation {

    fun reloadApp()

    fun openHome()

    fun openTrips()

    fun openTripDetail(tripId: Id)

    fun openPlaces()

    fun openPlaceDetail(placeId: Id)

    fun openQuests()

    fun openAr()

    fun openQr()

    fun openArticles()

    fun openArticleDetail(itemId: Id)

    fun openEvents()

    fun openEventDetail(eventId: Id)

    fun openAudioguideList()

    fun openAudioGuide(itemId: ItemId)

    fun openSettings()

    fun openHistory()

    fun openFavourites()

    fun openPanoramas()

    fun openMap()

    fun openWeatherForecast()

    fun openThunderstormRadar()

    fun openAir()

    fun openCameraDetail(url: String)

    /**
     * Overloads the no-argument openMap, so callers choose this form only when they need to pass a
     * map policy.
     */
    fun openMap(policy: CumulativeMapPolicy)

    fun openAboutApp()

    fun openAccessibilityStatement()

    fun openPolicyPrivacy()

    fun openWeather()

    fun openPublicTransport()

    fun openNature()

    fun openCityCameras()

    fun openMeteoStation()

    fun openParkMap()

    fun openParkPlaces()

    fun openParkTrips()

    fun openPoliceCommunity()

    /**
     * Generic route for destinations that have no dedicated method: the caller supplies a
     * DestinationCreator.
     */
    fun navigateWithCreator(destinationCreator: DestinationCreator)
}
