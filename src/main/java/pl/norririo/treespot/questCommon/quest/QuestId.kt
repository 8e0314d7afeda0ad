package pl.norririo.treespot.questCommon.quest

import android.os.Bundle

data class QuestId(val rawValue: Int)

private const val QUEST_ID = "quest_id"

/**
 * The quest a screen shows; the same key as the quest framework's raw id.
 */
fun Bundle.putQuestId(questId: QuestId): Bundle = apply { putInt(QUEST_ID, questId.rawValue) }

fun Bundle.getQuestId(): QuestId? = if (containsKey(QUEST_ID)) QuestId(getInt(QUEST_ID)) else null
