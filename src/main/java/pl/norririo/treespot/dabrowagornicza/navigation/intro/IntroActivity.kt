/*
 * Hosts the home screen and the drawer. When first created with a TreespotCode.Id in its extras,
 * it looks up the item's type in the current database off the main thread and opens the matching
 * detail screen. Any other code, an id with no row, or a recreated activity opens nothing.
 */
package pl.norririo.treespot.dabrowagornicza.navigation.intro

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.treespot.dabrowagornicza.ui.drawer.DrawerView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonQr.QrFinderActivity
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.navigation.appNav.OutsideActivityAppNav
import pl.norririo.treespot.guideCommon.code.TreespotCode
import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * The home screen's host; its screens open others in AppActivity. Started with a TreespotCode of
 * an item, it opens that item's screen above itself. The drawer closes when a screen is opened.
 */
class IntroActivity : AppCompatActivity(), AppNavigationProvider, DrawerMenuView {

    override val appNavigation: AppNavigation by lazy { OutsideActivityAppNav(this) { QrFinderActivity.start(this, IntroActivity::class.java) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro)
        DrawerView(appNavigation, this).initClicks(findViewById(R.id.drawer))
        // The code is read on every creation but acted on only when savedInstanceState is null, so
        // recreating the activity does not open the item again.
        val code = intent.extras?.let { TreespotCode.fromBundle(it) }
        if (savedInstanceState == null && code is TreespotCode.Id) {
            // Runs on lifecycleScope, so the lookup is cancelled if the activity is destroyed
            // first.
            lifecycleScope.launch { openItem(code.itemId) }
        }
    }

    private suspend fun openItem(itemId: ItemId) {
        // The query runs on the IO dispatcher and use closes the cursor. An id with no row yields
        // null, and openItem then returns without navigating.
        val type = withContext(Dispatchers.IO) {
            TreespotDatabaseManager.getCurrentDatabase()
                .query(ItemSqlBuilder().withSimple().filterById { FilterOption.EQ(it, itemId.rawValue) }.buildSql())
                .use { cursor -> if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow("type")) else null }
        } ?: return
        // valueOf throws IllegalArgumentException for a stored type that is not a CategoryType
        // constant name, and nothing here catches it.
        when (CategoryType.valueOf(type)) {
            CategoryType.PLACE -> appNavigation.openPlaceDetail(itemId)
            CategoryType.TRIP -> appNavigation.openTripDetail(itemId)
            CategoryType.EVENT -> appNavigation.openEventDetail(itemId)
            CategoryType.ARTICLE -> appNavigation.openArticleDetail(itemId)
        }
    }

    override fun openMenu() {
        findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(Gravity.START)
    }

    /**
     * The drawer is closed without animation after the new activity starts, so it is shut when the
     * user comes back.
     */
    override fun startActivity(intent: Intent?, options: Bundle?) {
        super.startActivity(intent, options)
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(Gravity.START, false)
    }
}
