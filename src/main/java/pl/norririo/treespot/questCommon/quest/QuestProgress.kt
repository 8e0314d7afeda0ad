package pl.norririo.treespot.questCommon.quest

/**
 * How far the user got with a quest.
 */
sealed class QuestProgress {
    /** The progress was not read. */
    object Unknown : QuestProgress()

    object NotStarted : QuestProgress()

    data class Started(val startTime: Long) : QuestProgress()

    /** [password] is the password as the user has it: "_" for each letter still to guess. */
    data class Finished(val password: String) : QuestProgress()
}
