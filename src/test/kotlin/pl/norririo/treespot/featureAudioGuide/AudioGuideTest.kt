/*
 * Drives the audio guide through AppActivity, the location service and Robolectric's media player.
 * Setup fills the databases, makes the media shadow accept and record any data source, grants fine
 * location and enables the GPS provider. A test opens its screen through startFromIntro.
 * Robolectric does not run the service the screen starts, so deliverServiceIntents builds it once
 * and passes it each recorded start intent. walkTo delivers those intents, advances the clock and
 * simulates a GPS fix. points lays out the screen and reads the audio_points rows, where a heard
 * point ends in "(heard)".
 */
package pl.norririo.treespot.featureAudioGuide

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.media.MediaPlayer
import android.os.Looper
import android.os.SystemClock
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomappbar.BottomAppBar
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import pl.norririo.framework.core.network.ServerSetting
import pl.norririo.library.audio_manager_library.service.AudioGuideLocationService
import pl.norririo.library.audio_manager_library.service.AudioGuidePreferences
import pl.norririo.library.audio_utils_library.viewModel.AudioController
import pl.norririo.treespot.dabrowagornicza.App
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.navigation.AppActivity
import pl.norririo.treespot.dabrowagornicza.navigation.appNav.OutsideActivityAppNav
import pl.norririo.treespot.dabrowagornicza.ui.guide.layOut
import pl.norririo.treespot.dabrowagornicza.ui.guide.startFromIntro
import pl.norririo.treespot.dabrowagornicza.ui.guide.waitUntil
import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * The audio guide as the app opens it: the points of the active trip, the location service that
 * offers the one the user comes near, its sound played on request, and the reset of the history.
 */
@RunWith(RobolectricTestRunner::class)
class AudioGuideTest {
    /**
     * A getter, so each use asks for the current test application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: AppActivity
    /**
     * Nullable so close works even when a test fails before starting the screen.
     */
    private var activityController: ActivityController<AppActivity>? = null
    /**
     * Created with the first delivered intent and reused for every later one.
     */
    private var service: ServiceController<AudioGuideLocationService>? = null
    /**
     * Every data source handed to any MediaPlayer, in order.
     */
    private val dataSources = mutableListOf<DataSource>()
    private val playground = "Plac zabaw w Parku Zielona"
    private val fountain = "Fontanna w Parku Zielona (model 3D)"
    private val danceCircle = "Krąg taneczny w Parku Zielona"

    @Before
    fun createDatabases() {
        runBlocking { App.components.forEach { it.onDatabaseCreation() } }
        // Each source is recorded, then given an empty MediaInfo, so the shadow player accepts it.
        ShadowMediaPlayer.setMediaInfoProvider { dataSources.add(it); ShadowMediaPlayer.MediaInfo() }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    /** The app's process ends with the test: its screen and service go. */
    @After
    fun close() {
        // The screen is destroyed before the service.
        activityController?.destroy()
        service?.destroy()
    }

    @Test
    fun nearPointPlaysItsSoundAndResetForgetsIt() {
        // Item 3914 is the trip whose three park points the guide lists.
        start { it.openAudioGuide(ItemId(3914)) }
        activity.waitUntil { points() == listOf(playground, fountain, danceCircle) }

        // These coordinates are near the playground, the first point, so the service should offer
        // it in a dialog.
        walkTo(50.3412, 19.1801)
        activity.waitUntil { dialogShown() }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // A condition that is always true only idles the looper, so work from the click can run.
        activity.waitUntil { true }
        // Playing is requested through a service intent, so pending intents must be delivered
        // before the player is checked.
        deliverServiceIntents()
        // The expected source is the point's sound address passed through ServerSetting.resolve.
        val sound = ServerSetting.resolve("https://content.example/dabrowagornicza/offline/audio/zielona_1.mp3").toString()
        // Exactly one sound must have been handed to a player.
        assertEquals(listOf(DataSource.toDataSource(sound)), dataSources)
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player()).state)
        // Once played, the playground row gains the heard mark.
        activity.waitUntil { points() == listOf("$playground (heard)", fountain, danceCircle) }

        // The reset is reached through the bottom app bar's menu item and confirmed in a dialog.
        activity.findViewById<BottomAppBar>(R.id.bottom_app_bar).menu.performIdentifierAction(R.id.app_bar_reset, 0)
        activity.waitUntil { dialogShown() }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        activity.waitUntil { points() == listOf(playground, fountain, danceCircle) }
    }

    /** In the trip's order only the next unheard point is offered, and a heard one not again. */
    @Test
    fun onlyTheNextUnheardPointIsOffered() {
        start { it.openAudioGuide(ItemId(3914)) }
        activity.waitUntil { points().size == 3 }

        // These walks pass the fountain and the dance circle first; while the playground is
        // unheard, neither is offered.
        walkTo(50.3421, 19.1823)
        walkTo(50.343, 19.184)
        activity.waitUntil { true }
        assertEquals(listOf(playground, fountain, danceCircle), points())

        walkTo(50.3412, 19.1801)
        activity.waitUntil { dialogShown() }
        // The playground offer is dismissed without playing. The test then expects both the
        // playground and the fountain marked heard after walking to the playground again and on to
        // the fountain.
        ShadowDialog.getLatestDialog().dismiss()
        walkTo(50.3412, 19.1801)
        walkTo(50.3421, 19.1823)
        activity.waitUntil { points() == listOf("$playground (heard)", "$fountain (heard)", danceCircle) }
    }

    @Test
    fun listShowsTheTripsWithAudioAndOpensTheGuideOfOne() {
        // Another trip is set as active first; choosing a trip from the list must replace it with
        // 3914.
        AudioGuidePreferences.activeTripId = 3915
        start { it.openAudioguideList() }
        activity.waitUntil { rows().map { it.findViewById<TextView>(R.id.item_name).text.toString() } == listOf("Spacer po Parku Zielona") }

        rows().single().performClick()
        activity.waitUntil { points() == listOf(playground, fountain, danceCircle) }
        assertEquals(3914, AudioGuidePreferences.activeTripId)
    }

    private fun start(open: (OutsideActivityAppNav) -> Unit) {
        // The controller is kept so close can destroy the screen.
        activityController = startFromIntro(open)
        activity = activityController!!.get()
    }

    private fun locationManager() = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** The system runs the service the screen starts and hands it each later command. */
    private fun deliverServiceIntents() {
        // Drains every queued start intent and returns when none is pending.
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            // The service is created only for the first intent; later intents reach the same
            // instance through startCommand.
            val controller = service ?: Robolectric.buildService(AudioGuideLocationService::class.java, intent).create()
                .also { service = it }
            // Flags 0 and start id 1 for every command.
            controller.withIntent(intent).startCommand(0, 1)
        }
    }

    private fun walkTo(latitude: Double, longitude: Double) {
        deliverServiceIntents()
        // A walk between points takes longer than the service's fastest update interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        shadowOf(locationManager()).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            // Time and elapsed realtime are set to now, so the fix counts as current.
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        // Idles, sleeps 200 ms for work on other threads, then idles again so anything they posted
        // runs.
        activity.waitUntil { true }
        Thread.sleep(200)
        activity.waitUntil { true }
    }

    /**
     * True only while the latest dialog is showing, false when there is none.
     */
    private fun dialogShown() = ShadowDialog.getLatestDialog()?.isShowing == true

    /**
     * Follows two private fields from the service to its player, so the service must already
     * exist.
     */
    private fun player(): MediaPlayer {
        val controller = AudioGuideLocationService::class.java.getDeclaredField("controller")
            .apply { isAccessible = true }.get(service!!.get()) as AudioController
        return AudioController::class.java.getDeclaredField("player").apply { isAccessible = true }.get(controller) as MediaPlayer
    }

    private fun points(): List<String> {
        activity.layOut()
        // Nullable so an empty list is returned before the guide screen is shown.
        val list = activity.findViewById<ViewGroup?>(R.id.audio_points) ?: return listOf()
        // Every child is read as a TextView.
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    /**
     * The window is laid out first so the RecyclerView has created its rows.
     */
    private fun rows() = activity.layOut().let {
        activity.findViewById<ViewGroup>(R.id.recycler_view).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
    }
}
