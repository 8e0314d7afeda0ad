/*
 * Confirms a reset with a dialog whose reset button passes the quest id from the fragment's
 * arguments to the listener set through setOnResetClick.
 */
package pl.norririo.treespot.featureQuest.detail

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import pl.norririo.treespot.featureQuest.R
import pl.norririo.treespot.questCommon.quest.QuestId
import pl.norririo.treespot.questCommon.quest.getQuestId

/**
 * Asks before the progress of the quest in the arguments is forgotten.
 */
class ResetQuestDialog : DialogFragment() {
    /**
     * Held only in memory. After the dialog is recreated, for example on rotation, it stays null
     * until set again.
     */
    private var onResetClick: ((QuestId) -> Unit)? = null

    fun setOnResetClick(listener: (QuestId) -> Unit) {
        onResetClick = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.reset)
            .setMessage(R.string.msg_reset_quest)
            .setPositiveButton(R.string.reset) { _, _ -> requireArguments().getQuestId()?.let { onResetClick?.invoke(it) } }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
