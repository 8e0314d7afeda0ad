/*
 * Fills one quest row in a recycled list: photo and name through shared item helpers, then length
 * and duration, then a status label from the quest's progress. Every optional view is explicitly
 * shown or hidden on each bind, so a reused row never keeps values from the quest it showed
 * before.
 */
package pl.norririo.treespot.featureQuest.list.recyclerView

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.units.duration.extensions.toStringMinute
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.commonModel.configuration.AppConstants
import pl.norririo.treespot.featureQuest.R
import pl.norririo.treespot.featureQuest.view.QuestStatusView
import pl.norririo.treespot.questCommon.quest.Quest
import pl.norririo.treespot.questCommon.quest.QuestProgress
import pl.norririo.treespot.treespotCommon.baseItem.loadItemImage
import pl.norririo.treespot.treespotCommon.baseItem.loadItemName

internal class QuestViewHolder(itemView: View) : BaseViewHolder<Quest>(itemView) {
    override fun bind(position: Int, entity: Quest) {
        itemView.apply {
            loadItemImage(entity, findViewById<ImageView>(R.id.quest_photo), AppConstants.noPhoto, TreespotApplication.settings.photoSize)
            loadItemName(entity, findViewById<TextView>(R.id.quest_name))
            loadQuestAttributes(entity)
            showProgress(entity.progress)
        }
    }

    private fun View.loadQuestAttributes(entity: Quest) {
        // Any distance that is not positive hides the length label. Both branches set visibility
        // because the row view may be recycled.
        if (entity.distance.inMeters > 0.0) {
            // The safe call skips this step when the layout has no quest_length view.
            findViewById<AppCompatTextView>(R.id.quest_length)?.apply {
                text = entity.distance.toStringKmMetres()
                showView()
            }
        } else {
            findViewById<AppCompatTextView>(R.id.quest_length)?.hideView()
        }
        // Only whole seconds count, so a 500 ms duration gives 0 and the label is hidden.
        if (entity.duration.inWholeSeconds > 0.0) {
            findViewById<AppCompatTextView>(R.id.quest_duration)?.apply {
                text = entity.duration.toStringMinute()
                showView()
            }
        } else {
            findViewById<AppCompatTextView>(R.id.quest_duration)?.hideView()
        }
    }

    private fun View.showProgress(progress: QuestProgress) {
        val questState = findViewById<QuestStatusView>(R.id.quest_state)
        // Unknown hides the label entirely. Started and Finished are matched by type, whereas
        // Unknown and NotStarted are matched as single values.
        when (progress) {
            QuestProgress.Unknown -> questState.hideView()
            QuestProgress.NotStarted -> {
                questState.showView()
                questState.setText(R.string.msg_new)
            }
            is QuestProgress.Started -> {
                questState.showView()
                questState.setText(R.string.in_progress)
            }
            is QuestProgress.Finished -> {
                questState.showView()
                questState.setText(R.string.finished)
            }
        }
    }
}
