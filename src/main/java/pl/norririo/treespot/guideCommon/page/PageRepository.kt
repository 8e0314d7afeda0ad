package pl.norririo.treespot.guideCommon.page

import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql

/**
 * A page of the guide's content (e.g. about the app): its title and HTML content.
 */
data class Page(val slug: String, val title: String, val content: String)

class PageRepository {
    /**
     * Throws when no page has [slug].
     */
    suspend fun getPage(slug: String): Page = withContext(DispatcherProvider.IO) {
        TreespotDatabaseManager.getCurrentDatabase()
            .query(RawSql("SELECT title, content FROM page WHERE slug = ?", listOf(slug)))
            .use { cursor ->
                check(cursor.moveToFirst()) { "No page $slug" }
                Page(slug, cursor.getString(0).orEmpty(), cursor.getString(1).orEmpty())
            }
    }
}
