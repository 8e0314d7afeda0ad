package pl.norririo.treespot.questCommon.quest

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pl.norririo.framework.core.id.Id

@Parcelize
data class QuestId(override val rawValue: Int) : Parcelable, Id

private const val QUEST_ID = "quest_id"

fun Bundle.putQuestId(questId: QuestId) = apply { putParcelable(QUEST_ID, questId) }

fun Bundle.getQuestId(): QuestId? = getParcelable(QUEST_ID)
