/*
 * Every quest gets the same row, inflated from row_quest and handed to QuestViewHolder.
 */
package pl.norririo.treespot.featureQuest.list.recyclerView

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.featureQuest.R
import pl.norririo.treespot.questCommon.quest.Quest

/**
 * Quests as rows of the quest list.
 */
class QuestViewHolderManager : ViewHolderManager<Quest>() {
    override fun createViewHolder(viewType: Int, parent: ViewGroup, inflater: LayoutInflater): BaseViewHolder<out Quest> =
        QuestViewHolder(inflater.inflate(R.layout.row_quest, parent, false))

    /**
     * Type 0 for every quest, so createViewHolder never reads its viewType.
     */
    override fun getType(item: Quest, position: Int) = 0
}
