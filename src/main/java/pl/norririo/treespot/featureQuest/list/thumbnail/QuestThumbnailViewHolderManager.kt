/*
 * Uses the same holder as the quest list rows but inflates the thumbnail card layout. Both lists
 * bind quests alike and differ only in layout.
 */
package pl.norririo.treespot.featureQuest.list.thumbnail

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.featureQuest.R
import pl.norririo.treespot.featureQuest.list.recyclerView.QuestViewHolder
import pl.norririo.treespot.questCommon.quest.Quest

/**
 * Quests as small cards of a horizontal list.
 */
class QuestThumbnailViewHolderManager : ViewHolderManager<Quest>() {
    override fun createViewHolder(viewType: Int, parent: ViewGroup, inflater: LayoutInflater): BaseViewHolder<out Quest> =
        QuestViewHolder(inflater.inflate(R.layout.row_thumbnail_quest, parent, false))

    /**
     * A single view type, so every card comes from the one layout.
     */
    override fun getType(item: Quest, position: Int) = 0
}
