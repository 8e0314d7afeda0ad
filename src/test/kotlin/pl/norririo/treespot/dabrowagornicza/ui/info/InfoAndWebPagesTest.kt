/*
 * Robolectric tests that open the app's info screens and external pages through its navigation,
 * then check what the web views were given. Before each test every component's database is filled,
 * and then AppActivity is built. App pages are checked through the last loadDataWithBaseURL
 * content of app_web_view, which waitForPage polls. External pages are checked through the last
 * URL loaded into web_view. Each navigation call goes through open, which idles the main looper so
 * the new screen is in place before its views are looked up.
 */
package pl.norririo.treespot.dabrowagornicza.ui.info

import android.content.Intent
import android.webkit.WebView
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
import org.robolectric.shadows.ShadowLooper
import pl.norririo.framework.core.init.Core
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.dabrowagornicza.App
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.navigation.AppActivity

@RunWith(RobolectricTestRunner::class)
class InfoAndWebPagesTest {
    private lateinit var activity: AppActivity

    @Before
    fun start() {
        // runBlocking makes every component finish creating its database before the activity
        // starts, so screens that read data at creation find it.
        runBlocking { App.components.forEach { it.onDatabaseCreation() } }
        // setup drives create, start and resume, so the drawer and navigation views exist before
        // any test uses them.
        activity = Robolectric.buildActivity(AppActivity::class.java, Intent(RuntimeEnvironment.getApplication(), AppActivity::class.java)).setup().get()
    }

    @Test
    fun aboutAppShowsTheVersionAndItsPage() {
        open { openAboutApp() }
        // The expected text is formatted from the same string resource with Core.APP_VERSION, so
        // the check covers the substitution and not a fixed string.
        assertEquals(activity.getString(R.string.about_app_version, Core.APP_VERSION), activity.findViewById<TextView>(R.id.app_version).text.toString())
        waitForPage("Przewodnik po Dąbrowie Górniczej")
    }

    @Test
    fun accessibilityStatementShowsItsPage() {
        open { openAccessibilityStatement() }
        waitForPage("o dostępności cyfrowej")
    }

    @Test
    fun privacyPolicyShowsItsPage() {
        open { openPolicyPrivacy() }
        waitForPage("Aplikacja nie zbiera danych osobowych.")
    }

    @Test
    fun airMeteoStationAndThunderstormRadarOpenTheirPagesInTheAppsWebView() {
        // The air page is opened by clicking its drawer entry, so the drawer's click path is
        // covered as well as AppNavigation.
        activity.findViewById<android.view.View>(R.id.drawer_air).performClick()
        assertEquals("https://atmopolis.pl/dynamic_map/dabrowa.html", loadedUrl())
        open { openMeteoStation() }
        assertEquals("http://meteo24.nazwa.pl/meteo/dabrowa_gornicza/gauges.htm", loadedUrl())
        open { openThunderstormRadar() }
        assertEquals("http://www.stacjameteo.eu/detektory_eu/dabrowagornicza.php", loadedUrl())
    }

    private fun open(action: AppNavigation.() -> Unit) {
        // action is an extension lambda on AppNavigation, so a caller writes the navigation method
        // directly, as in open { openPolicyPrivacy() }.
        activity.appNavigation.action()
        // Navigation work is posted to the main looper; idling runs it before the caller inspects
        // views.
        ShadowLooper.idleMainLooper()
    }

    private fun loadedUrl(): String? {
        ShadowLooper.idleMainLooper()
        // The shadow keeps only the last loaded URL, so each check sees the page opened by the
        // latest navigation, or null if nothing was loaded.
        return shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
    }

    private fun waitForPage(text: String) {
        // Up to 200 rounds with 50 ms sleeps, about 10 s. The page content may be prepared off the
        // main thread, so each round first idles the looper to run any posted load.
        repeat(200) {
            ShadowLooper.idleMainLooper()
            val html = shadowOf(activity.findViewById<WebView>(R.id.app_web_view)).lastLoadDataWithBaseURL?.data
            if (html != null) {
                // The failure message is the HTML itself, so a wrong page shows what was loaded.
                assertTrue(html, text in html)
                return
            }
            Thread.sleep(50)
        }
        throw AssertionError("no page shown")
    }
}
