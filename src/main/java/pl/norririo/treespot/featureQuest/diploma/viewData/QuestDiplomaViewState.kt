/*
 * Diploma data copied from a quest's game. The view state wraps it and holds null data by default.
 */
package pl.norririo.treespot.featureQuest.diploma.viewData

import kotlin.time.Duration
import pl.norririo.treespot.questCommon.quest.QuestDetail

data class QuestDiplomaData(
    val questDetail: QuestDetail,
    val questTitle: String,
    val userName: String,
    val questUserPoints: Int,
    val questTotalPoints: Int,
    val totalGameTime: Duration,
    val usedHints: Int
)

data class QuestDiplomaViewState(val questData: QuestDiplomaData? = null)
