package pl.norririo.treespot.questCommon.questTask

import java.util.Locale
import org.json.JSONObject
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.treespot.questCommon.quest.QuestId

data class QuestTaskId(val rawValue: Int)

/**
 * How a task is answered: in words, or by picking one of its options.
 */
enum class QuestTaskType(val index: Int) {
    TEXT(1), CHOICE(2);

    companion object {
        fun fromIndex(index: Int) = values().firstOrNull { it.index == index } ?: TEXT
    }
}

/**
 * What the user did with a task: the answers given, in order, whether one was right and whether
 * the hint was shown.
 */
data class QuestTaskCompletion(val solved: Boolean, val answers: List<String>, val usedHint: Boolean)

/**
 * One task of a quest. [data] is JSON: {"answers": [accepted answers]} and, for a choice,
 * "options": [what to pick from]. Solving it gives [points] and uncovers the password's letter at
 * [letterPosition]. A [required] task must be solved before the game goes on; any other ends with
 * its first answer.
 */
data class QuestTask(
    val id: QuestTaskId,
    val questId: QuestId,
    val type: QuestTaskType,
    val text: String,
    val hint: String,
    val data: String,
    val attachment: String?,
    val taskMediaFile: String?,
    val required: Boolean,
    val points: Int,
    val letterPosition: Int?,
    val position: LatLngAlt?,
    val taskCompletion: QuestTaskCompletion?
) {
    val options: List<String>
        get() = jsonList("options")

    /**
     * Right when it matches an accepted answer, ignoring case and surrounding spaces.
     */
    fun isCorrect(answer: String): Boolean {
        val given = answer.trim().lowercase(Locale.getDefault())
        return jsonList("answers").any { it.trim().lowercase(Locale.getDefault()) == given }
    }

    private fun jsonList(key: String): List<String> {
        val array = runCatching { JSONObject(data).optJSONArray(key) }.getOrNull() ?: return emptyList()
        return (0 until array.length()).map { array.getString(it) }
    }
}
