package pl.norririo.treespot.questCommon.search.result

import pl.norririo.treespot.questCommon.quest.QuestId

/**
 * A quest found by the search.
 */
data class SearchResultQuest(val id: QuestId, val name: String)
