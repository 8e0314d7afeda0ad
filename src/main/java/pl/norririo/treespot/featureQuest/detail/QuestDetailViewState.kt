/*
 * Everything the quest detail screen shows. The flags are separate, so a reload can show loading
 * alongside the previous success.
 */
package pl.norririo.treespot.featureQuest.detail

import pl.norririo.treespot.questCommon.quest.QuestDetail

data class QuestDetailViewState(
    val showLoading: Boolean = false,
    val showError: Boolean = false,
    val showSuccess: Boolean = false,
    val questDetail: QuestDetail? = null,
    val isQuestReadyToPlay: Boolean = false
)
