package pl.norririo.framework.treespot_quest_framework.extensions

import android.os.Bundle

/** The key questCommon's putQuestId/getQuestId use as well. */
internal const val QUEST_ID = "quest_id"

fun Bundle.putQuestId(rawQuestId: Int): Bundle = apply { putInt(QUEST_ID, rawQuestId) }

fun Bundle.getRawQuestId(): Int? = if (containsKey(QUEST_ID)) getInt(QUEST_ID) else null
