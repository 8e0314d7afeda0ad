/*
 * Loads one article for its detail view in two steps. One query on the IO dispatcher reads the
 * item row with a category. The multimedia repository then supplies the files, which go into a
 * copy of the result.
 */
package pl.norririo.treespot.guideCommon.article.repository

import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.guideCommon.article.Article
import pl.norririo.treespot.guideCommon.article.ArticleDetail
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.multimedia.repository.MultimediaRepository

class ArticleDetailRepository(private val multimediaRepository: MultimediaRepository) {
    /**
     * Throws when [itemId] names no article.
     */
    suspend fun getArticleDetail(itemId: ItemId): ArticleDetail {
        val detail = withContext(DispatcherProvider.IO) {
            // The subquery picks the article's lowest category id, so an article filed under 7 and
            // 3 reports 3, and null if it has none. The id and ARTICLE are bound as string
            // arguments.
            TreespotDatabaseManager.getCurrentDatabase().query(
                RawSql(
                    "SELECT item.id, item.name, item.photo, item.description, item.date_add, " +
                        "(SELECT MIN(category_id) FROM item_has_category WHERE item_id = item.id) AS category_id " +
                        "FROM item WHERE item.id = ? AND item.type = ?",
                    listOf(itemId.rawValue.toString(), "ARTICLE")
                )
            ).use { cursor ->
                check(cursor.moveToFirst()) { "No article $itemId" }
                // Finds a column by name, throwing if the query lacks it, and returns null for SQL
                // NULL.
                fun text(column: String) = cursor.getColumnIndexOrThrow(column).let { if (cursor.isNull(it)) null else cursor.getString(it) }
                // Name and description fall back to empty strings. date_add must read like
                // 2021-05-14 or parse throws. Multimedia starts empty.
                ArticleDetail(
                    Article(itemId, text("name").orEmpty(), text("photo"), text("category_id")?.toInt()),
                    text("date_add")?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(it) },
                    text("description").orEmpty(),
                    listOf()
                )
            }
        }
        // Multimedia is fetched after the cursor is closed, and it replaces the empty list through
        // copy.
        return detail.copy(multimedia = multimediaRepository.getMultimedia(itemId))
    }
}
