/*
 * Drives the QR finder end to end: from the home screen's QR button to the finder, feeding it
 * synthetic camera frames, then following an item's code through IntroActivity to the item's
 * detail screen. Each activity is built from the previous one's next started intent, and waitUntil
 * polls the looper until the expected text or state appears.
 */
package pl.norririo.treespot.commonQr

import android.Manifest
import android.hardware.Camera
import android.view.SurfaceView
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowLooper
import pl.norririo.treespot.dabrowagornicza.App
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.navigation.AppActivity
import pl.norririo.treespot.dabrowagornicza.navigation.intro.IntroActivity
import pl.norririo.treespot.dabrowagornicza.ui.guide.shownTexts
import pl.norririo.treespot.dabrowagornicza.ui.guide.waitUntil

@RunWith(RobolectricTestRunner::class)
class QrFinderTest {

    @Test
    fun theHomeQrButtonShowsAnOtherAddressAndOpensTheItemOfAnItemsCode() {
        // Creates every component's database before any screen reads it.
        runBlocking { App.components.forEach { it.onDatabaseCreation() } }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { orientation = 90 })
        val home = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        home.findViewById<View>(R.id.intro_qr).performClick()
        // The finder is built from the intent the QR button fired.
        val finder = Robolectric.buildActivity(QrFinderActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val surface = finder.findViewById<SurfaceView>(R.id.qr_preview)
        // Robolectric's fake holder doesn't call its callbacks itself, so surfaceCreated is
        // invoked by hand.
        shadowOf(surface).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(surface.holder) }
        ShadowLooper.idleMainLooper()

        shadowOf(finder.camera).invokePreviewCallback(frame("https://example.org/about"))
        // A code that isn't an item address is only shown as text; the finder stays open.
        finder.waitUntil { "https://example.org/about" in finder.shownTexts() }
        shadowOf(finder.camera).invokePreviewCallback(frame("https://example.org/item/3003"))
        // An item address makes the finder finish, and the intent it starts is replayed into
        // IntroActivity on the next line.
        finder.waitUntil { finder.isFinishing }
        val intro = Robolectric.buildActivity(IntroActivity::class.java, shadowOf(finder).nextStartedActivity).setup().get()
        lateinit var detail: AppActivity
        // The intro in turn starts AppActivity; detail is assigned inside the condition once that
        // intent appears.
        intro.waitUntil { shadowOf(intro).nextStartedActivity?.also { detail = Robolectric.buildActivity(AppActivity::class.java, it).setup().get() } != null }
        detail.waitUntil { "Jezioro Pogoria III" in detail.shownTexts() }
    }

    /** An NV21 frame of the camera's 640 × 480 preview: white luminance but for the QR code's modules. */
    private fun frame(text: String): ByteArray {
        val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400)
        // Index it maps to column it % 640 and row it / 640, so index 641 is pixel (1, 1). Module
        // pixels get 0 (black) and all others -1, that is 0xFF. Indexes past the 640 × 480
        // luminance plane have rows of 480 or more, so they also get -1.
        return ByteArray(640 * 480 * 3 / 2) { if (it % 640 < 400 && it / 640 < 400 && code.get(it % 640, it / 640)) 0 else -1 }
    }
}
