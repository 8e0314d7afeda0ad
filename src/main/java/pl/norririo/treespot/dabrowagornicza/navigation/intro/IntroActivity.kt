package pl.norririo.treespot.dabrowagornicza.navigation.intro

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.navigation.AppActivity
import pl.norririo.treespot.dabrowagornicza.navigation.putNavigationDestination
import pl.norririo.treespot.guideCommon.code.TreespotCode
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.putItemId

/**
 * The home screen's host. Started with a TreespotCode of an item, it opens that item's screen
 * above itself.
 */
class IntroActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro)
        val code = intent.extras?.let { TreespotCode.fromBundle(it) }
        if (savedInstanceState == null && code is TreespotCode.Id) {
            lifecycleScope.launch { openItem(code.itemId) }
        }
    }

    private suspend fun openItem(itemId: ItemId) {
        val type = withContext(Dispatchers.IO) {
            TreespotDatabaseManager.getCurrentDatabase()
                .query(ItemSqlBuilder().withSimple().filterById { FilterOption.EQ(it, itemId.rawValue) }.buildSql())
                .use { cursor -> if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow("type")) else null }
        } ?: return
        val destination = when (CategoryType.valueOf(type)) {
            CategoryType.PLACE -> R.id.feature_place_detail
            CategoryType.TRIP -> R.id.feature_trip_detail
            CategoryType.EVENT -> R.id.feature_event_detail
            CategoryType.ARTICLE -> R.id.feature_article_detail
        }
        startActivity(Intent(this, AppActivity::class.java).putExtras(Bundle().putItemId(itemId).putNavigationDestination(destination)))
    }
}
