/*
 * Follows every activity hand-off from the splash screen. Each pass polls the current activity's
 * shadow for a started intent and builds that activity from it. The last activity reached is the
 * one reported.
 */
package pl.norririo.treespot.dabrowagornicza

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import pl.norririo.treespot.dabrowagornicza.ui.guide.shownTexts
import pl.norririo.treespot.dabrowagornicza.ui.splash.SplashActivity

/**
 * Starts the app as its launcher does, follows it to the screen it settles on, prints that
 * screen's class and visible texts and writes a picture of it to target/start.png.
 * Run: mvn test -Dtest=AppStart (extras: -Dstart.extras=type=item,id=3001).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
        // start.extras=type=item,id=3001 yields extras type=item and id=3001, all as strings.
        // Pieces without '=' are dropped, and an unset property gives no extras.
        System.getProperty("start.extras").orEmpty().split(',').filter { '=' in it }
            .forEach { intent.putExtra(it.substringBefore('='), it.substringAfter('=')) }
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        while (true) {
            val next = waitForStartedActivity(activity) ?: break
            // The next class comes from the intent's explicit component; an intent without one
            // fails at component!!.
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
                .setup().get()
        }
        ShadowLooper.idleMainLooper()
        println("Screen: ${activity.javaClass.name}")
        activity.shownTexts().filter { it.isNotBlank() }.forEach { println("  $it") }
        val root = activity.window.decorView
        // createBitmap rejects a zero width or height, so an unmeasured view still gets a 1 × 1
        // bitmap.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target directory must already
        // exist.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun waitForStartedActivity(activity: Activity): Intent? {
        // Up to 200 polls 50 ms apart, about ten seconds in all. nextStartedActivity removes the
        // intent it returns, so each hand-off is seen once.
        repeat(200) {
            ShadowLooper.idleMainLooper()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

}
