/*
 * Level list screen state. The view model sets one flag per state, and fills levels only on
 * success.
 */
package pl.norririo.treespot.featureQuest.level.viewData

import pl.norririo.treespot.questCommon.questLevel.QuestLevel

data class LevelListViewState(
    val showLoading: Boolean = false,
    val showError: Boolean = false,
    val showSuccess: Boolean = false,
    val levels: List<QuestLevel> = emptyList()
)
