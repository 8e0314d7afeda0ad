/*
 * Turns each navigation request from the app into a change inside the running activity. Most open
 * methods go through startWithDestination, which builds a new argument Bundle, lets a lambda fill
 * it with an item id, category id, category type, slug or URL, and navigates the NavController to
 * a destination id. A few requests skip the NavController: reloadApp restarts at the intro
 * activity, openQr calls the injected callback, and both openMap overloads start
 * CumulativeMapEntryPoint with a policy. openAudioGuide writes the shared audio guide preferences
 * before it navigates.
 */
package pl.norririo.treespot.dabrowagornicza.navigation.appNav

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.navigation.NavController

import pl.norririo.framework.core.destination.DestinationCreator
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
import pl.norririo.treespot.dabrowagornicza.navigation.intro.IntroActivity
import pl.norririo.treespot.dabrowagornicza.ui.guide.cumulative.CumulativeMapEntryPoint
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapAnimatePolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapLoadPolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.putItemId
import pl.norririo.treespot.guideCommon.modifier.ItemModifier

/**
 * The context does two jobs: it is cast to Activity for reloadApp, and it starts activities and
 * builds map entry points.
 */
class InsideActivityAppNav(
    private val navController: NavController,
    private val context: Context,
    private val qrClick: () -> Unit
) : AppNavigation {

    override fun reloadApp() {
        (context as? Activity)?.finishAffinity()
        context.startActivity(Intent(context, IntroActivity::class.java))
    }

    /**
     * Each call passes its own Bundle, even when the lambda is left as the default and adds
     * nothing. So a destination with no arguments still gets an empty, non-null Bundle.
     */
    private fun startWithDestination(dest: Int, modifyBundle: (Bundle) -> Unit = {}) {

        val bundle = Bundle()
        modifyBundle(bundle)
        navController.navigate(dest, bundle)
    }

    override fun openPlaceDetail(placeId: Id) {
        // The raw Id is turned into an ItemId through toItemId at the end of the class. The event,
        // trip and article detail methods below do the same.
        startWithDestination(R.id.feature_place_detail) { putItemId(it, placeId.toItemId()) }
    }

    override fun openEventDetail(eventId: Id) {
        startWithDestination(R.id.feature_event_detail) { putItemId(it, eventId.toItemId()) }
    }

    override fun openTripDetail(tripId: Id) {
        startWithDestination(R.id.feature_trip_detail) { putItemId(it, tripId.toItemId()) }
    }

    override fun openArticleDetail(itemId: Id) {
        startWithDestination(R.id.feature_article_detail) { putItemId(it, itemId.toItemId()) }
    }

    override fun openPlaces() {
        startWithDestination(R.id.feature_categories) { putCategoryType(it, CategoryType.PLACE) }
    }

    override fun openTrips() {
        startWithDestination(R.id.feature_trips) { putCategoryId(it, ApplicationSettings.TRIP_CATEGORY_ID) }
    }

    override fun openParkTrips() {
        startWithDestination(R.id.feature_trips) { putCategoryId(it, ApplicationSettings.PARK_TRIP_CATEGORY_ID) }
    }

    override fun openEvents() {
        startWithDestination(R.id.feature_events)
    }

    override fun openNature() {
        startWithDestination(R.id.feature_articles) { putCategoryId(it, ApplicationSettings.PARK_NATURE_CATEGORY_ID) }
    }

    override fun openHistory() {
        // Unlike openNature, which opens a list for a category, this opens one fixed article by
        // its configured id.
        startWithDestination(R.id.feature_article_detail) { putItemId(it, ItemId(ApplicationSettings.PARK_HISTORY_ARTICLE_ID)) }
    }

    override fun openArticles() {
        startWithDestination(R.id.feature_articles) { putCategoryId(it, ApplicationSettings.NEWS_CATEGORY_ID) }
    }

    override fun openFavourites() {
        startWithDestination(R.id.feature_favourites)
    }

    override fun openHome() {
        // With inclusive set to true, emptyAppFragment is popped along with every entry above it.
        // If it is not on the back stack, nothing is popped.
        navController.popBackStack(R.id.emptyAppFragment, true)
    }

    override fun openSettings() {
        startWithDestination(R.id.feature_settings)
    }

    override fun openQr() {
        qrClick()
    }

    override fun openQuests() {
        startWithDestination(R.id.feature_quests)
    }

    override fun openAboutApp() {
        startWithDestination(R.id.aboutAppFragment) { putSlug(it, "app-info") }
    }

    override fun openAccessibilityStatement() {
        startWithDestination(R.id.accessibilityStatementFragment) { putSlug(it, "app-accessibility") }
    }

    override fun openAir() {
        startWithDestination(R.id.airFragment)
    }

    override fun openCityCameras() {
        startWithDestination(R.id.cameraListFragment)
    }

    override fun openCameraDetail(url: String) {
        startWithDestination(R.id.cameraDetailFragment) {it.putURL(url)}
    }

    override fun openPoliceCommunity() {
        startWithDestination(R.id.feature_articles) { putCategoryId(it, ApplicationSettings.POLICE_COMMUNITY_CATEGORY_ID) }
    }

    override fun openParkMap() {
        // Builds a policy that loads trips from the park trip category and places from the park
        // place categories. It then reuses openMap(policy) and does not go through the
        // NavController.
        val policy = CumulativeMapPolicy(
            CumulativeMapAnimatePolicy.ToRouteNetwork(20, false),
            buildList {
                add(CumulativeMapLoadPolicy.Trip(ItemModifier.CategoryIds(listOf(ApplicationSettings.TRIPS_IN_PARK_CATEGORY_ID))))
                add(
                    CumulativeMapLoadPolicy.Places(
                        ItemModifier.CategoryIds(
                            ApplicationSettings.PARK_PLACE_CATEGORIES
                        )
                    )
                )
            }
        )
        openMap(policy)
    }

    override fun openParkPlaces() {
        startWithDestination(R.id.feature_places) { putCategoryId(it, ApplicationSettings.PARK_PLACE_CATEGORY_ID) }
    }

    override fun navigateWithCreator(destinationCreator: DestinationCreator) {

        // Destinations are navigated one at a time in the order the creator returns them, so the
        // last one ends up on top. If the list is empty, nothing happens.
        destinationCreator.navigate().forEach {
            startWithDestination(it.id) { newBundle ->
                it.bundle?.let { b -> newBundle.putAll(b) }
            }
        }
    }

    override fun openPublicTransport() {
        startWithDestination(R.id.feature_public_transport)
    }

    override fun openAudioGuide(itemId: ItemId) {

        // The trip id is passed through shared preferences, not through arguments. The
        // feature_audio_guide navigation below adds nothing to its Bundle.
        AudioGuidePreferences.setActiveTripId(itemId.rawValue)
        startWithDestination(R.id.feature_audio_guide)
    }

    override fun openAudioguideList() {
        startWithDestination(R.id.audioguideListFragment)
    }

    override fun openWeather() {

        startWithDestination(R.id.homeWeatherFragment)
    }

    override fun openWeatherForecast() {

        startWithDestination(R.id.feature_weather)
    }

    override fun openAr() {

        startWithDestination(R.id.arFragment)
    }

    override fun openPolicyPrivacy() {
        startWithDestination(R.id.policyPrivacyFragment)
    }

    override fun openPanoramas() {
        startWithDestination(R.id.feature_panoramas)
    }

    override fun openMap() {

        // The default policy takes a pixel value: 20 is converted from dp to pixels for the
        // current display before it is passed in.
        val policy = CumulativeMapPolicy.createDefault(context.dip(20))
        val entryPoint = CumulativeMapEntryPoint(context)
        entryPoint.startWithPolicy(policy)
    }

    override fun openMap(policy: CumulativeMapPolicy) {

        // A new entry point is made from the held context on every call, so no map state is kept
        // in this class.
        val entryPoint = CumulativeMapEntryPoint(context)
        entryPoint.startWithPolicy(policy)
    }

    override fun openMeteoStation() {
        startWithDestination(R.id.meteoStationFragment)
    }

    override fun openThunderstormRadar() {
        startWithDestination(R.id.thunderstormRadarFragment)
    }

    /**
     * This is the one conversion used by all the detail methods that take an Id.
     */
    private fun Id.toItemId(): ItemId = ItemId.fromId(this)
}
