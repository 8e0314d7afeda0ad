package pl.norririo.treespot.featureWeather

import android.app.Activity
import android.content.Intent
import android.view.View
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import pl.norririo.framework.core.network.ServerSetting
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.dabrowagornicza.navigation.AppActivity
import pl.norririo.treespot.dabrowagornicza.navigation.appNav.OutsideActivityAppNav
import server.ContentServer
import java.io.File

/**
 * Test runs of the app's screens: the content server on a free port with the app pointed at it,
 * and screens opened through the app's AppNavigation into AppActivity.
 */
object ScreenRun {
    fun startServer(): ContentServer = ContentServer(File("src/test/resources/server")).start().also {
        System.setProperty(ServerSetting.PROPERTY, it.url)
    }

    /** Opens what [open] asks AppNavigation for, from another activity, as AppActivity. */
    fun open(open: AppNavigation.() -> Unit): AppActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        OutsideActivityAppNav(from) {}.open()
        val intent: Intent = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(AppActivity::class.java, intent).setup().get()
    }

    fun waitUntil(condition: () -> Boolean) {
        repeat(300) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    fun <T : View> Activity.view(id: Int): T = findViewById(id)
}
