/*
 * Checks where the splash screen leads. start builds SplashActivity with the given string extras
 * and returns the intent it starts. next polls any activity until the shadow records an intent it
 * started. Tests that pass an item then build IntroActivity from the splash's intent and read the
 * intent that IntroActivity starts, checking its destination and item id.
 */
package pl.norririo.treespot.dabrowagornicza.ui.splash

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import pl.norririo.treespot.commonModel.ApplicationPreferences
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.navigation.AppActivity
import pl.norririo.treespot.dabrowagornicza.navigation.getNavigationDestination
import pl.norririo.treespot.dabrowagornicza.navigation.intro.IntroActivity
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.getItemId

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun startReachesHomeAndMarksTheFirstRun() {
        // Preferences start fresh in each Robolectric test, so the first-run flag must still be
        // false here.
        assertTrue(!ApplicationPreferences().wasFirstTimeRun)

        val home = start()

        assertEquals(IntroActivity::class.java.name, home.component?.className)
        assertTrue(ApplicationPreferences().wasFirstTimeRun)
    }

    @Test
    fun itemExtraOpensTheItemsScreen() {
        // The item type and id reach the splash; the intro screen it starts must forward them to
        // AppActivity.
        val screen = next(Robolectric.buildActivity(IntroActivity::class.java, start("type" to "item", "id" to "3001")).setup().get())

        assertEquals(AppActivity::class.java.name, screen.component?.className)
        // An item id leads to the place detail destination.
        assertEquals(R.id.feature_place_detail, screen.extras?.getNavigationDestination())
        assertEquals(ItemId(3001), screen.extras?.getItemId())
    }

    @Test
    fun emptyItemIdFallsBackToTheUrl() {
        // With an empty id the expected item, 3542, is the number that ends the URL, and the
        // destination is article detail instead of place detail.
        val home = start("type" to "item", "id" to "", "url" to "https://example.org/item/3542")
        val screen = next(Robolectric.buildActivity(IntroActivity::class.java, home).setup().get())

        assertEquals(R.id.feature_article_detail, screen.extras?.getNavigationDestination())
        assertEquals(ItemId(3542), screen.extras?.getItemId())
    }

    private fun start(vararg extras: Pair<String, String>): Intent {
        val intent = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
        // Each pair becomes a string extra of the splash intent.
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        return next(Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get())
    }

    private fun next(activity: Activity): Intent {
        // Up to 200 rounds with 50 ms sleeps, about 10 s, so a start that is posted or delayed on
        // the looper is still caught.
        repeat(200) {
            ShadowLooper.idleMainLooper()
            // nextStartedActivity removes the recorded intent, so each started intent is returned
            // once.
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("${activity.javaClass.simpleName} started nothing")
    }
}
