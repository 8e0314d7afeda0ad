/*
 * Answers search clauses with one LIKE query on the item table, run on the IO dispatcher. Each row
 * is mapped to a place, trip or article result by its type column, and the results come back
 * sorted by name.
 */
package pl.norririo.treespot.guideCommon.search

import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.library.searchLibrary.engine.SearchEngine
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.search.result.SearchResultArticle
import pl.norririo.treespot.guideCommon.search.result.SearchResultPlace
import pl.norririo.treespot.guideCommon.search.result.SearchResultTrip

/**
 * Finds the places, trips and articles whose name contains the clause, ignoring case, by name.
 */
class GuideSearchSource : SearchEngine.SearchSource {
    override suspend fun search(clause: String): List<SearchResult> = withContext(DispatcherProvider.IO) {
        // The clause is bound as a parameter wrapped in % wildcards, so "oak" matches "Old Oak
        // Tree". An empty clause becomes "%%" and matches every named item of the three types, and
        // % or _ typed by the user still act as wildcards.
        val sql = RawSql(
            "SELECT id, type, name FROM item WHERE name LIKE ? AND type IN (?, ?, ?) ORDER BY name",
            listOf("%$clause%", CategoryType.PLACE.name, CategoryType.TRIP.name, CategoryType.ARTICLE.name)
        )
        TreespotDatabaseManager.getCurrentDatabase().query(sql).use { cursor ->
            val results = mutableListOf<SearchResult>()
            while (cursor.moveToNext()) {
                val id = ItemId(cursor.getInt(0))
                val name = cursor.getString(2).orEmpty()
                // valueOf throws IllegalArgumentException for a name outside CategoryType, though
                // the IN filter only lets the three listed names through.
                results.add(
                    when (CategoryType.valueOf(cursor.getString(1))) {
                        // PLACE rows fall to the else branch below, as does any other type.
                        CategoryType.TRIP -> SearchResultTrip(id, name)
                        CategoryType.ARTICLE -> SearchResultArticle(id, name)
                        else -> SearchResultPlace(id, name)
                    }
                )
            }
            results
        }
    }
}
