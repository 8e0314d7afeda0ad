/*
 * Opens the augmented-reality screen from the intro's navigation on a device set up with a
 * gyroscope, a rotation-vector sensor and a camera with known view angles. openAr waits for
 * markers to exist, fires the camera surface callbacks and sends one rotation reading. The tests
 * then check which places are on screen, their distances, and that tapping one opens its detail,
 * or the toast shown when no location is available.
 */
package pl.norririo.treespot.dabrowagornicza.ui.guide.ar

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.view.SurfaceView
import android.view.View
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowToast
import pl.norririo.library.augmented_reality_library.MarkerLayout
import pl.norririo.treespot.dabrowagornicza.App
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.ui.guide.waitUntil
import pl.norririo.treespot.dabrowagornicza.ui.guide.shownTexts
import pl.norririo.treespot.dabrowagornicza.ui.guide.layOut
import pl.norririo.treespot.dabrowagornicza.navigation.AppActivity
import pl.norririo.treespot.dabrowagornicza.navigation.intro.IntroActivity

@RunWith(RobolectricTestRunner::class)
class ArTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: AppActivity

    @Before
    fun device() {
        // Creates every component's database so the screen has places to mark.
        runBlocking { App.components.forEach { it.onDatabaseCreation() } }
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE, true)
        // Registers the rotation-vector sensor that openAr later feeds a reading through.
        shadowOf(app.getSystemService(SensorManager::class.java)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR))
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { orientation = 90 })
        // The back camera's lens: 60° along the portrait screen's height
        Camera.open().apply { parameters = parameters.apply { set("vertical-view-angle", "60"); set("horizontal-view-angle", "45") }; release() }
    }

    @Test
    fun placesAroundTheUserAreOnTheCameraViewWithDistancesAndOneOpensItsPlace() {
        // Both permissions are granted only in this test; the other test runs without location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)
        // The user stands at 50.31, 19.187, and the distances below are measured from here.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 50.31; longitude = 19.187; time = 1 })
        val markers = openAr()
        // Facing north with a 60° view (bearings 330..30 by the library's rule): the places north of the user within 5 km
        val shown = (0 until markers.childCount).map { markers.getChildAt(it) }
        // Each label joins a marker's name and distance, in the markers' child order, which is not
        // sorted by distance.
        assertEquals(
            listOf(
                "Pałac Kultury Zagłębia 1.4 km", "Bazylika Matki Boskiej Anielskiej 1.6 km",
                "Muzeum Miejskie Sztygarka 1.5 km", "Teatr Dzieci Zagłębia 1.4 km", "Park Hallera 1.2 km",
                "Fontanna w Parku Zielona 2.1 km", "Plac zabaw w Parku Zielona 3.5 km",
                "Fontanna w Parku Zielona (model 3D) 3.6 km", "Krąg taneczny w Parku Zielona 3.7 km"
            ),
            shown.map { "${it.findViewById<TextView>(R.id.place_name).text} ${it.findViewById<TextView>(R.id.distance).text}" }
        )
        // The third marker, Muzeum Miejskie Sztygarka, opens the detail that shows its
        // description.
        shown[2].performClick()
        activity.waitUntil { activity.layOut(); "Muzeum w dawnej szkole górniczej." in activity.shownTexts() }
    }

    @Test
    fun withoutTheLocationTheScreenAsksForIt() {
        openAr()
        // Without a location, the screen shows the location-request toast.
        assertTrue(ShadowToast.showedToast(app.getString(R.string.msg_require_location)))
    }

    private fun openAr(): MarkerLayout {
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        // openAr on the intro's appNavigation starts AppActivity with the AR screen, built from
        // that intent on the next line.
        intro.appNavigation.openAr()
        activity = Robolectric.buildActivity(AppActivity::class.java, shadowOf(intro).nextStartedActivity).setup().get()
        lateinit var markers: MarkerLayout
        // Waits until the marker layout exists and has points of interest. markers is set inside
        // the condition, and layOut runs on each poll.
        activity.waitUntil { activity.layOut(); activity.findViewById<MarkerLayout>(R.id.marker_layout)?.takeIf { it.pois.isNotEmpty() }?.also { markers = it } != null }
        // The camera view is found through the marker layout's parent. The fake holder doesn't
        // call its callbacks, so surfaceCreated is invoked by hand.
        val surface = (markers.parent as View).findViewById<SurfaceView>(R.id.cameraview)
        shadowOf(surface).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(surface.holder) }
        ShadowLooper.idleMainLooper()
        val manager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensors = shadowOf(manager)
        // Held upright, facing north
        sensors.sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(manager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR), floatArrayOf(0.70710677f, 0f, 0f))
                .setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH).setTimestamp(1).build()
        )
        // Lays out again so the markers take positions from the new orientation.
        activity.layOut()
        return markers
    }

}
