/*
 * Searches the quest table for names that contain the clause and turns each row into a
 * SearchResultQuest. The query runs on the IO dispatcher.
 */
package pl.norririo.treespot.questCommon.search

import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.treespot_quest_database.QuestDatabaseManager
import pl.norririo.library.searchLibrary.engine.SearchEngine
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.questCommon.quest.QuestId
import pl.norririo.treespot.questCommon.search.result.SearchResultQuest

/**
 * Finds the quests whose name contains the clause, ignoring case, by name.
 */
class QuestSearchSource : SearchEngine.SearchSource {
    override suspend fun search(clause: String): List<SearchResult> = withContext(DispatcherProvider.IO) {
        // The clause is bound as a parameter with % on both sides, so it matches anywhere in the
        // name. An empty clause matches every quest.
        QuestDatabaseManager.getCurrentDatabase()
            .query(RawSql("SELECT id, name FROM quest WHERE name LIKE ? ORDER BY name", listOf("%$clause%")))
            .use { cursor ->
                val results = mutableListOf<SearchResult>()
                // Column 0 is the id and column 1 the name, in the order the SELECT lists them. A
                // null name becomes an empty title.
                while (cursor.moveToNext()) results.add(SearchResultQuest(QuestId(cursor.getInt(0)), cursor.getString(1).orEmpty()))
                results
            }
    }
}
