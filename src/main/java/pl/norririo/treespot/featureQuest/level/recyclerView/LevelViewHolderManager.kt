/*
 * Makes the rows of the level list. The manager inflates row_level for every item, and the holder
 * fills in the name and points.
 */
package pl.norririo.treespot.featureQuest.level.recyclerView

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.featureQuest.R
import pl.norririo.treespot.questCommon.questLevel.QuestLevel

class LevelViewHolderManager : ViewHolderManager<QuestLevel>() {
    override fun createViewHolder(viewType: Int, parent: ViewGroup, inflater: LayoutInflater): BaseViewHolder<out QuestLevel> =
        LevelViewHolder(inflater.inflate(R.layout.row_level, parent, false))

    /**
     * All levels share view type 0, so createViewHolder ignores the viewType it receives.
     */
    override fun getType(item: QuestLevel, position: Int) = 0
}

/**
 * A level's name and points; a level not reached yet is faded.
 */
internal class LevelViewHolder(itemView: View) : BaseViewHolder<QuestLevel>(itemView) {
    /**
     * Looks up both text views on each bind rather than keeping them in fields.
     */
    override fun bind(position: Int, entity: QuestLevel) {
        itemView.findViewById<TextView>(R.id.level_name).text = entity.name
        itemView.findViewById<TextView>(R.id.level_points).text =
            itemView.context.getString(R.string.quest_level_points, entity.points)
        // Alpha is set on both branches, so a recycled row does not stay faded when reused for a
        // reached level.
        itemView.alpha = if (entity.reached) 1f else UNREACHED_ALPHA
    }

    private companion object {
        const val UNREACHED_ALPHA = 0.5f
    }
}
