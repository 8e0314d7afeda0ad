/*
 * Shows a found quest with the quests icon, its name as the title, and the same outdoor-games
 * string as the subtitle for every quest, read through the given context.
 */
package pl.norririo.treespot.questCommon.search.result

import android.content.Context
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.questCommon.quest.QuestId

/**
 * A quest that a search found.
 */
class SearchResultQuest(val id: QuestId, private val name: String) : SearchResult {
    override val icon = R.drawable.ic_quests
    override fun getTitle(context: Context) = name
    override fun getSubtitle(context: Context) = context.getString(R.string.outdoor_games)
}
