package pl.norririo.treespot.questCommon.game

/**
 * A quest's password as the user has it: spaces as they are and "_" for each letter still
 * hidden.
 */
object QuestPasswordManager {
    const val HIDDEN = '_'

    fun isPasswordFilled(password: String): Boolean = password.isNotEmpty() && HIDDEN !in password

    /** [fullPassword] with the letters at [uncovered] positions shown and the others hidden. */
    fun buildPassword(fullPassword: String, uncovered: Set<Int>): String =
        fullPassword.mapIndexed { index, letter -> if (letter == ' ' || index in uncovered) letter else HIDDEN }
            .joinToString("")
}
