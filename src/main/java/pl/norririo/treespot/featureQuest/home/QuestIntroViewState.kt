/*
 * Home screen state holding the lists of all quests and of started quests, plus the results that
 * move it from one state to the next. Each result maps the last state to a new one. Loading and
 * Failure copy the lists along, while Loaded builds a fresh state with both flags cleared.
 */
package pl.norririo.treespot.featureQuest.home

import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.treespot.questCommon.quest.Quest

data class QuestIntroViewState(
    val quests: List<Quest> = emptyList(),
    val startedQuests: List<Quest> = emptyList(),
    val loading: Boolean = false,
    val error: Boolean = false
)

sealed class QuestIntroViewResult : ViewResult<QuestIntroViewState> {
    /** Loading keeps the lists shown until new ones come. */
    object Loading : QuestIntroViewResult() {
        override fun toViewState(lastState: QuestIntroViewState) = lastState.copy(loading = true, error = false)
    }

    class Loaded(private val quests: List<Quest>, private val startedQuests: List<Quest>) : QuestIntroViewResult() {
        override fun toViewState(lastState: QuestIntroViewState) = QuestIntroViewState(quests, startedQuests)
    }

    object Failure : QuestIntroViewResult() {
        override fun toViewState(lastState: QuestIntroViewState) = lastState.copy(loading = false, error = true)
    }
}
