/*
 * Launches the app's screens from outside the main navigation host, implementing AppNavigation by
 * starting AppActivity with a bundle that names the destination id and carries its arguments. Most
 * methods route through startWithDestination, which builds a fresh Bundle, lets the caller add
 * arguments and then writes the destination before starting the activity. Map requests go to
 * CumulativeMapEntryPoint with a CumulativeMapPolicy instead, QR requests go to the injected
 * callback, and reloadApp restarts from IntroActivity. openAudioGuide also writes shared
 * AudioGuidePreferences state before navigating, and openHome always throws.
 */
package pl.norririo.treespot.dabrowagornicza.navigation.appNav

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.content.Intent
import pl.norririo.framework.core.destination.DestinationCreator
import pl.norririo.framework.core.extensions.startWithDefaultAnimation
import pl.norririo.framework.core.id.Id
import pl.norririo.framework.guide.extensions.putCategoryId
import pl.norririo.framework.guide.extensions.putSlug
import pl.norririo.library.android_utils_library.putURL
import pl.norririo.library.audio_manager_library.service.AudioGuidePreferences
import pl.norririo.library.view_utils_library.dip
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.commonModel.configuration.settings.ApplicationSettings
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.coretreespotbridge.extensions.putCategoryType
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.navigation.AppActivity
import pl.norririo.treespot.dabrowagornicza.navigation.putNavigationDestination
import pl.norririo.treespot.dabrowagornicza.navigation.intro.IntroActivity
import pl.norririo.treespot.dabrowagornicza.ui.guide.cumulative.CumulativeMapEntryPoint
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapAnimatePolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapLoadPolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.putItemId
import pl.norririo.treespot.guideCommon.modifier.ItemModifier

/**
 * The context starts every activity and map entry point here, while qrClick is invoked unchanged
 * by openQr, so QR behaviour is decided by whoever constructs this navigator.
 */
class OutsideActivityAppNav(
    private val context: Context,
    private val qrClick: () -> Unit
) : AppNavigation {

    /**
     * The callback runs before putNavigationDestination, so if it ever wrote under the same key,
     * the destination id would overwrite it. Each call builds its own Bundle and Intent, so
     * arguments never carry over between navigations.
     */
    private fun startWithDestination(dest: Int, modifyBundle: (Bundle) -> Unit = { }) {
        val bundle = Bundle()
        modifyBundle(bundle)
        bundle.putNavigationDestination(dest)
        Intent(context, AppActivity::class.java).apply {
            putExtras(bundle)
            context.startWithDefaultAnimation(this)
        }
    }

    /**
     * The finishAffinity call only happens when the context is an Activity; for any other context
     * the existing task is left in place and IntroActivity is simply started.
     */
    override fun reloadApp() {
        (context as? Activity)?.finishAffinity()
        context.startActivity(Intent(context, IntroActivity::class.java))
    }

    /**
     * The slug argument selects which content the about screen shows; the accessibility statement
     * uses the same mechanism with a different slug.
     */
    override fun openAboutApp() {
        startWithDestination(R.id.aboutAppFragment) {
            it.putSlug("app-info")
        }
    }

    override fun openPolicyPrivacy() {
        startWithDestination(R.id.policyPrivacyFragment)
    }

    override fun openAccessibilityStatement() {
        startWithDestination(R.id.accessibilityStatementFragment) {
            it.putSlug("app-accessibility")
        }
    }

    /**
     * The place, event, trip and article detail methods convert the framework Id to an ItemId with
     * toItemId before storing it in the bundle.
     */
    override fun openPlaceDetail(placeId: Id) {
        startWithDestination(R.id.feature_place_detail) {
            it.putItemId(placeId.toItemId())
        }
    }

    override fun openEventDetail(eventId: Id) {
        startWithDestination(R.id.feature_event_detail) {
            it.putItemId(eventId.toItemId())
        }
    }

    /**
     * openNature, openArticles and openPoliceCommunity all open the same articles destination and
     * differ only in the category id they pass.
     */
    override fun openNature() {
        startWithDestination(R.id.feature_articles) {
            it.putCategoryId(ApplicationSettings.PARK_NATURE_CATEGORY_ID)
        }
    }

    override fun openTripDetail(tripId: Id) {
        startWithDestination(R.id.feature_trip_detail) {
            it.putItemId(tripId.toItemId())
        }
    }

    override fun openArticleDetail(itemId: Id) {
        startWithDestination(R.id.feature_article_detail) {
            it.putItemId(itemId.toItemId())
        }
    }

    /**
     * The places list is selected by CategoryType rather than by a category id, unlike the trip
     * and article lists.
     */
    override fun openPlaces() {
        startWithDestination(R.id.feature_categories) {
            it.putCategoryType(CategoryType.PLACE)
        }
    }

    override fun openTrips() {
        startWithDestination(R.id.feature_trips) {
            it.putCategoryId(ApplicationSettings.TRIP_CATEGORY_ID)
        }
    }

    /**
     * The same trips destination as openTrips, but filtered by the park trip category.
     */
    override fun openParkTrips() {
        startWithDestination(R.id.feature_trips) {
            it.putCategoryId(ApplicationSettings.PARK_TRIP_CATEGORY_ID)
        }
    }

    override fun openEvents() {
        startWithDestination(R.id.feature_events)
    }

    override fun openArticles() {
        startWithDestination(R.id.feature_articles) {
            it.putCategoryId(ApplicationSettings.NEWS_CATEGORY_ID)
        }
    }

    override fun openPoliceCommunity() {
        startWithDestination(R.id.feature_articles) {
            it.putCategoryId(ApplicationSettings.POLICE_COMMUNITY_CATEGORY_ID)
        }
    }

    override fun openFavourites() {
        startWithDestination(R.id.feature_favourites)
    }

    /**
     * This navigator cannot open the home screen, so any caller reaching it gets an
     * IllegalStateException instead of a navigation.
     */
    override fun openHome() {
        throw IllegalStateException("In single stack you should never open home screen. Maybe you are looking for popBackStack")
    }

    override fun openSettings() {
        startWithDestination(R.id.feature_settings)
    }

    override fun openMeteoStation() {
        startWithDestination(R.id.meteoStationFragment)
    }

    override fun openThunderstormRadar() {
        startWithDestination(R.id.thunderstormRadarFragment)
    }

    override fun openPanoramas() {
        startWithDestination(R.id.feature_panoramas)
    }

    override fun openQr() {
        qrClick()
    }

    override fun openMap() {
        // The default policy takes a padding value that dip converts from 20 density-independent
        // units to pixels for the current screen.
        val policy = CumulativeMapPolicy.createDefault(context.dip(20))
        CumulativeMapEntryPoint(context).startWithPolicy(policy)
    }

    /**
     * The park map loads trips from the park trips category together with places from the park
     * place categories, and then hands this policy to openMap(policy).
     */
    override fun openParkMap() {
        openMap(
            CumulativeMapPolicy(
                CumulativeMapAnimatePolicy.ToRouteNetwork(20, false),
                listOf(
                    CumulativeMapLoadPolicy.Trip(ItemModifier.CategoryIds(listOf(ApplicationSettings.TRIPS_IN_PARK_CATEGORY_ID))),
                    CumulativeMapLoadPolicy.Places(
                        ItemModifier.CategoryIds(ApplicationSettings.PARK_PLACE_CATEGORIES)
                    )
                )
            )
        )
    }

    override fun openMap(policy: CumulativeMapPolicy) {
        CumulativeMapEntryPoint(context).startWithPolicy(policy)
    }

    override fun openQuests() {
        startWithDestination(R.id.feature_quests)
    }

    /**
     * All detail methods except openHistory convert through ItemId.fromId.
     */
    private fun Id.toItemId(): ItemId {
        return ItemId.fromId(this)
    }

    /**
     * Each destination returned by the creator starts its own AppActivity in list order, so three
     * destinations start three activities and an empty list starts none. A null bundle leaves only
     * the destination id in the intent.
     */
    override fun navigateWithCreator(destinationCreator: DestinationCreator) {
        destinationCreator.navigate().forEach { destination ->
            startWithDestination(destination.id) {  bundle->
                destination.bundle?.let {
                    bundle.putAll(it)
                }
            }
        }
    }

    override fun openCityCameras() {
        startWithDestination(R.id.cameraListFragment)
    }

    override fun openCameraDetail(url: String) {
        // The camera URL is the only argument the camera detail screen receives.
        startWithDestination(R.id.cameraDetailFragment){
            it.putURL(url)
        }
    }

    override fun openAr() {
        startWithDestination(R.id.arFragment)
    }

    override fun openPublicTransport() {
        startWithDestination(R.id.feature_public_transport)
    }

    override fun openAir() {
        startWithDestination(R.id.airFragment)
    }

    /**
     * The park places open the places destination filtered by category, whereas openPlaces opens
     * the categories destination.
     */
    override fun openParkPlaces() {
        startWithDestination(R.id.feature_places){
            it.putCategoryId(ApplicationSettings.PARK_PLACE_CATEGORY_ID)
        }
    }

    /**
     * The history article is a fixed item, built directly from a configured article id rather than
     * converted from a framework Id.
     */
    override fun openHistory() {
        startWithDestination(R.id.feature_article_detail){
            it.putItemId(ItemId(ApplicationSettings.PARK_HISTORY_ARTICLE_ID))
        }
    }

    override fun openAudioGuide(itemId: ItemId) {
        // No bundle argument carries the trip, so the only link to it is AudioGuidePreferences. It
        // is set before the activity starts so that the value is already in place when the screen
        // opens.
        AudioGuidePreferences.activeTripId = itemId.rawValue
        startWithDestination(R.id.feature_audio_guide)
    }

    override fun openAudioguideList() {
        startWithDestination(R.id.audioguideListFragment)
    }

    override fun openWeather() {
        startWithDestination(R.id.homeWeatherFragment)
    }


    /**
     * This is a separate destination from the home weather screen opened by openWeather.
     */
    override fun openWeatherForecast() {
        startWithDestination(R.id.feature_weather)
    }


}
