/*
 * Turns each row of a caller-built query into an Article, reading on the IO dispatcher and closing
 * the cursor afterwards. The query alone decides which articles appear and in what order.
 */
package pl.norririo.treespot.guideCommon.article.repository

import android.database.Cursor
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.guideCommon.article.Article
import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * Reads articles from the guide database with the query it is given (ItemSqlBuilder with at least
 * withSimple).
 */
class ArticleRepository {
    suspend fun getArticles(sql: RawSql): List<Article> = withContext(DispatcherProvider.IO) {
        TreespotDatabaseManager.getCurrentDatabase().query(sql).use { cursor ->
            val articles = mutableListOf<Article>()
            while (cursor.moveToNext()) articles.add(cursor.toArticle())
            articles
        }
    }

    /**
     * The id and name columns are required or getColumnIndexOrThrow throws. A missing or NULL
     * photo gives null, and categoryId keeps its default null.
     */
    private fun Cursor.toArticle() = Article(
        ItemId(getInt(getColumnIndexOrThrow("id"))),
        getString(getColumnIndexOrThrow("name")).orEmpty(),
        getColumnIndex("photo").takeIf { it != -1 && !isNull(it) }?.let { getString(it) }
    )
}
