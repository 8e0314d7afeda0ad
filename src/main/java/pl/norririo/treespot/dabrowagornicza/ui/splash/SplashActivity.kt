/*
 * Runs the app's startup work on the splash screen, then opens IntroActivity, carrying over any
 * code and title taken from a launch bundle. initStartTasks sets up the registered components, map
 * tiles, the first-run flag and the background service. onFinished builds the intent: when a
 * bundle is present it turns it into a TreespotCode whose extras, plus a title, travel with the
 * intent.
 */
package pl.norririo.treespot.dabrowagornicza.ui.splash

import android.os.Bundle
import android.content.Intent
import pl.norririo.framework.core_treespot_framework.splash.AbstractSplashActivity
import pl.norririo.library.android_utils_library.putTitle
import pl.norririo.treespot.commonMap.tile.ParkTileProvider
import pl.norririo.treespot.commonModel.ApplicationPreferences
import pl.norririo.treespot.dabrowagornicza.App
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.navigation.intro.IntroActivity
import pl.norririo.treespot.dabrowagornicza.service.BackgroundTaskService
import pl.norririo.treespot.guideCommon.code.TreespotCode
import pl.norririo.treespot.guideCommon.item.ItemId

class SplashActivity : AbstractSplashActivity() {

    override val layoutId: Int = R.layout.activity_splash

    override suspend fun initStartTasks(savedInstanceState: Bundle?) {
        // Every registered component gets the same saved state, in list order.
        App.components.forEach {
            it.initStartTasks(savedInstanceState)
        }

        ParkTileProvider.provider.loadTilesFromAssets()

        // The flag is written only while it is still false, so later launches leave it as it is.
        if (!ApplicationPreferences().wasFirstTimeRun) {
            ApplicationPreferences().wasFirstTimeRun = true
        }

        BackgroundTaskService.start(this, savedInstanceState)
    }

    override suspend fun onFinished(bundle: Bundle?) {
        val intent = Intent(this, IntroActivity::class.java)

        if (bundle != null) {
            val type = bundle.getString("type", "")
            val id = bundle.getString("id", "")
            val url = bundle.getString("url", "")

            // For example, type "item" with id "42" gives TreespotCode.Id(ItemId(42)). Any other
            // type, or an empty id, falls back to parsing url instead. A non-numeric id makes
            // toInt throw NumberFormatException.
            val treespotCode = if (type == "item" && id.isNotEmpty()) {
                TreespotCode.Id(ItemId(id.toInt()))

            } else {
                TreespotCode.from(url)
            }

            val title = bundle.getString("message", "")
            val extras = treespotCode.toBundle()
            extras.putTitle(title)
            intent.putExtras(extras)
        }

        // These flags start the intro in a fresh task with the old stack cleared, so Back cannot
        // return to the splash screen.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        // Zero for both animation resources turns the transition animation off.
        overridePendingTransition(0, 0)
    }
}
