/*
 * Exercises the settings screen under Robolectric against a local content server that is started
 * before each test, covering database synchronisation, offline pack downloads, language and
 * high-contrast switches, and info-page navigation. Each test opens the screen through
 * ScreenRun.open, clicks views, and polls with waitUntil, because the results arrive through the
 * main looper rather than at once. Robolectric only records a started service and does not run it,
 * so wherever a click asks for BackgroundTaskService, runStartedService runs it by hand. The pack
 * tests then stop the server, so the place photo and the trip's map tiles can only come from the
 * files the pack wrote.
 */
package pl.norririo.treespot.featureSettings

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.runBlocking
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import library.admistad.pl.map_library.TileProvider.AmistadOsm.AmistadOsmTileProvider
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import pl.norririo.framework.core.network.ServerSetting
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.commonModel.ApplicationPreferences
import pl.norririo.treespot.dabrowagornicza.App
import pl.norririo.treespot.dabrowagornicza.navigation.AppActivity
import pl.norririo.treespot.dabrowagornicza.navigation.intro.IntroActivity
import pl.norririo.treespot.dabrowagornicza.service.BackgroundTaskService
import pl.norririo.treespot.featureWeather.ScreenRun
import pl.norririo.treespot.featureWeather.ScreenRun.view
import pl.norririo.treespot.featureWeather.ScreenRun.waitUntil
import pl.norririo.treespot.guideCommon.item.ItemId
import server.ContentServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var server: ContentServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // Lets every registered component fill its database before any screen opens, and
        // runBlocking holds the test until all of them have finished.
        runBlocking { App.components.forEach { it.onDatabaseCreation() } }
        // startServer also points ServerSetting.PROPERTY at the server's url, so the app talks to
        // this server.
        server = ScreenRun.startServer()
        // Reports Wi-Fi by default so that no download waits for Wi-Fi;
        // overWifiOnlyHoldsADownloadBackOffWifi replaces this with cellular before it opens its
        // screen.
        network(NetworkCapabilities.TRANSPORT_WIFI)
    }

    @After
    fun stop() {
        server.stop()
        // Clears the server address so that no later test reaches a stopped server through it.
        System.clearProperty(ServerSetting.PROPERTY)
    }

    /**
     * Gives the active network capabilities whose only transport is [transport], using
     * Robolectric's shadows instead of a real connection.
     */
    private fun network(transport: Int) {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(transport) }
        // Binding the capabilities to manager.activeNetwork is what makes the app's check of the
        // active network see this transport.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** Runs the background task service the screen asked for, as Android would. */
    private fun runStartedService() {
        // With a condition that is already true, this only idles the main looper once, which lets
        // a start request posted by the click reach the shadow's list of started services.
        ScreenRun.waitUntil { true }
        // nextStartedService takes the oldest recorded intent, and !! fails the test if the click
        // started nothing.
        val intent = shadowOf(app).nextStartedService!!
        assertEquals(BackgroundTaskService::class.java.name, intent.component!!.className)
        // Runs onCreate and then onStartCommand with flags 0 and startId 1, as the system would
        // for the first start.
        Robolectric.buildService(BackgroundTaskService::class.java, intent).create().startCommand(0, 1)
    }

    /** Whether the pack's file at [path] is all of the served file (a pack's state outlives a test). */
    private fun downloaded(path: String, served: String) = File(app.filesDir, path).length() == File("src/test/resources/server/$served").length()

    private fun AppActivity.text(id: Int) = view<TextView>(id).text.toString()

    /**
     * Reads the state label inside the pack row whose view id is [pack], not a label of the screen
     * itself.
     */
    private fun AppActivity.offlineState(pack: Int) = view<View>(pack).findViewById<TextView>(R.id.offline_data_state).text.toString()

    @Test
    fun showsTheVersionAndSynchronizesTheDatabases() {
        val screen = ScreenRun.open { openSettings() }
        // A freshly created database is older than the served data, so the screen first has to
        // offer an update.
        waitUntil { screen.text(R.id.info_text) == "Newer data is available" }
        assertEquals("Application version: 1.0", screen.text(R.id.application_version))

        screen.view<View>(R.id.action_button).performClick()
        runStartedService()
        waitUntil { screen.text(R.id.info_text) == "The data is up to date" }

        // Reads item 3999 after the sync and checks that its name is the served one; the id is
        // bound as the string "3999".
        val cursor = TreespotDatabaseManager.getCurrentDatabase().query(RawSql("SELECT name FROM item WHERE id = ?", listOf("3999")))
        // moveToFirst is false when no row matched, which would mean the synchronised row is
        // missing.
        assertTrue(cursor.moveToFirst())
        assertEquals("Park Zielona: nowa ścieżka", cursor.getString(0))
    }

    @Test
    fun offlinePacksDownloadAndReportTheirState() {
        val screen = ScreenRun.open { openSettings() }
        waitUntil { screen.offlineState(R.id.offline_photos) == "Not downloaded" }

        screen.view<View>(R.id.offline_photos).findViewById<View>(R.id.offline_data_download).performClick()
        runStartedService()
        // photos are bound without their folder, so no size
        waitUntil { screen.offlineState(R.id.offline_photos) == "Downloaded" }
        assertTrue(File(app.filesDir, "photo/palac-kultury-sala.jpg").isFile)

        screen.view<View>(R.id.offline_maps).findViewById<View>(R.id.offline_data_download).performClick()
        // The maps download asks for confirmation in an AlertDialog first; only its positive
        // button lets the download start.
        ShadowDialog.getLatestDialog().let { (it as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick() }
        runStartedService()
        // Unlike the photo pack, the map pack's state carries a size in parentheses, so only the
        // prefix is compared.
        waitUntil { screen.offlineState(R.id.offline_maps).startsWith("Downloaded (") }
        assertTrue(File(app.filesDir, "map/15/18130/11064").isFile)
    }

    @Test
    fun aPlacesPhotoComesFromThePhotoPackWithTheServerDown() {
        val screen = ScreenRun.open { openSettings() }
        screen.view<View>(R.id.offline_photos).findViewById<View>(R.id.offline_data_download).performClick()
        runStartedService()
        // Waits on the file length rather than on the row state, because the photo is then read
        // from disk with the server gone.
        waitUntil { downloaded("photo/palac-kultury-sala.jpg", "dabrowagornicza/offline/photos/palac-kultury-sala.jpg") }
        server.stop()

        val place = ScreenRun.open { openPlaceDetail(ItemId(3001)) }
        // The safe calls keep polling while the pager or its children do not exist yet; the
        // condition holds once any page shows a decoded bitmap.
        waitUntil { place.findViewById<ViewGroup>(R.id.photo_pager)?.children?.any { (it as ImageView).drawable is BitmapDrawable } == true }
    }

    @Test
    fun theTripMapsTilesComeFromTheMapPack() {
        val screen = ScreenRun.open { openSettings() }
        screen.view<View>(R.id.offline_maps).findViewById<View>(R.id.offline_data_download).performClick()
        ShadowDialog.getLatestDialog().let { (it as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick() }
        runStartedService()
        // The served tile is tiles/tile.png; comparing lengths waits until the whole tile is on
        // disk.
        waitUntil { downloaded("map/15/18130/11064", "tiles/tile.png") }
        server.stop()

        val trip = ScreenRun.open { openTripDetail(ItemId(3914)) }
        // Opens the layers dialog; the click on item 1 picks the layer whose tiles are checked
        // below.
        trip.view<View>(R.id.trip_detail_layers_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it, 1, 1) }
        lateinit var map: GoogleMap
        // The map view is the first child of trip_map, and the callback of runOnMap is what fills
        // the lateinit map read on the next line.
        trip.findViewById<ViewGroup>(R.id.trip_map).getChildAt(0).let { it as ControlledMapView }.runOnMap { map = it }
        // single() fails if the overlays hold no AmistadOsmTileProvider or more than one.
        val tiles = map.tileOverlays.map { it.options.tileProvider }.filterIsInstance<AmistadOsmTileProvider>().single()
        // getTile(18130, 11064, 15) takes x, y and zoom, so the bytes must equal the file
        // map/15/18130/11064, that is zoom/x/y, written by the pack.
        assertArrayEquals(File(app.filesDir, "map/15/18130/11064").readBytes(), tiles.getTile(18130, 11064, 15).data)
    }

    @Test
    fun overWifiOnlyHoldsADownloadBackOffWifi() {
        // Cellular is set before the screen opens, so the screen sees it from the start.
        network(NetworkCapabilities.TRANSPORT_CELLULAR)
        val screen = ScreenRun.open { openSettings() }
        screen.view<View>(R.id.over_wifi).performClick()
        screen.view<View>(R.id.offline_audio).findViewById<View>(R.id.offline_data_download).performClick()
        waitUntil { screen.offlineState(R.id.offline_audio) == "Waiting for Wi-Fi" }
        // Nothing was sent to BackgroundTaskService: the download is only marked as waiting.
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun highContrastReloadsTheAppAndLanguageRecreatesTheScreen() {
        val screen = ScreenRun.open { openSettings() }
        screen.view<View>(R.id.language_pl).performClick()
        // The Polish version label shows that the screen's texts were reloaded in the new
        // language.
        waitUntil { screen.text(R.id.application_version) == "Wersja aplikacji: 1.0" }

        screen.view<View>(R.id.high_contrast).performClick()
        assertTrue(ApplicationPreferences().highContrastEnabled)
        // A high-contrast switch restarts from IntroActivity and finishes the settings screen,
        // rather than recreating it the way a language change does.
        assertEquals(IntroActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun infoPagesAreAskedOfTheAppNavigation() {
        val screen = ScreenRun.open { openSettings() }
        // Maps each button to the resource entry name of the destination it should open; all three
        // are clicked in turn on the same screen.
        mapOf(R.id.about_app to "aboutAppFragment", R.id.accessibility_statement to "accessibilityStatementFragment",
            R.id.policy_privacy to "policyPrivacyFragment").forEach { (button, destination) ->
            screen.view<View>(button).performClick()
            val host = screen.supportFragmentManager.findFragmentById(R.id.fragment_container) as androidx.navigation.fragment.NavHostFragment
            // Compares entry names of the destination id, so the check does not depend on the
            // numeric resource ids.
            assertEquals(destination, screen.resources.getResourceEntryName(host.navController.currentDestination!!.id))
        }
    }
}
