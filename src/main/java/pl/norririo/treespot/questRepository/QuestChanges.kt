package pl.norririo.treespot.questRepository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Tells the readers of quests that the user's progress changed; the value is the time of the
 * change.
 */
class QuestChanges {
    private val changes = MutableLiveData<Long>()

    val liveData: LiveData<Long> = changes

    fun notifyChanged() = changes.postValue(System.nanoTime())
}
