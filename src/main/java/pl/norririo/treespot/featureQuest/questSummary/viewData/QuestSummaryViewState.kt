package pl.norririo.treespot.featureQuest.questSummary.viewData

import kotlin.time.Duration

data class QuestSummaryData(
    val questName: String,
    val points: Points,
    val totalTime: Duration,
    val usedHints: Int,
    val password: Password
) {
    data class Points(val user: Int, val total: Int)

    /** [user] is the password as the user has it, "_" for each letter to guess. */
    data class Password(val user: String, val full: String)
}

data class QuestSummaryViewState(
    val showLoading: Boolean = false,
    val showError: Boolean = false,
    val showSuccess: Boolean = false,
    val questSummaryData: QuestSummaryData? = null
)
