package pl.norririo.treespot.featureQuest.game

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.treespot.questCommon.quest.QuestId

/**
 * Tells the quest screens once that the game of a quest has just been finished.
 */
object QuestFinishedListener {
    private val mutableQuestFinishedEvent = MutableLiveData<LifecycledObject<QuestId>>()
    val questFinishedEvent: LiveData<LifecycledObject<QuestId>> = mutableQuestFinishedEvent

    fun onQuestFinished(questId: QuestId) = mutableQuestFinishedEvent.postEvent(questId)
}
