/*
 * Unit-tests quest rules without Android: matching a text task's answer, the password masked down
 * to its uncovered letters, and which task a QuestGame asks next and how many points it reports.
 * The task and game helpers fill every other constructor argument with blanks and zeros, so each
 * test sets only what it checks.
 */
package pl.norririo.treespot.questCommon

import kotlin.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.Distance
import pl.norririo.treespot.questCommon.game.QuestPasswordManager
import pl.norririo.treespot.questCommon.quest.QuestDescription
import pl.norririo.treespot.questCommon.quest.QuestDetail
import pl.norririo.treespot.questCommon.quest.QuestId
import pl.norririo.treespot.questCommon.quest.QuestProgress
import pl.norririo.treespot.questCommon.questGame.QuestGame
import pl.norririo.treespot.questCommon.questTask.QuestTask
import pl.norririo.treespot.questCommon.questTask.QuestTaskCompletion
import pl.norririo.treespot.questCommon.questTask.QuestTaskId
import pl.norririo.treespot.questCommon.questTask.QuestTaskType

class QuestRulesTest {

    @Test
    fun answerMatchesIgnoringCaseAndSpacesButNotOtherWords() {
        // Accepted answers are given as JSON with an answers list.
        val task = task(1, answers = """{"answers": ["Park Hallera"]}""")
        assertTrue(task.isCorrect("  park hallera "))
        assertFalse(task.isCorrect("Park"))
        // Answers that do not parse as JSON accept nothing, not even the right text.
        assertFalse(task(1, answers = "not json").isCorrect("Park Hallera"))
    }

    @Test
    fun passwordShowsSpacesAndUncoveredLettersOnly() {
        // Worked case: "ZAG ŁE" with positions 0 and 2 uncovered keeps Z and G, keeps the space at
        // 3, and hides positions 1, 4 and 5, giving "Z_G __".
        assertEquals("Z_G __", QuestPasswordManager.buildPassword("ZAG ŁE", setOf(0, 2)))
        assertFalse(QuestPasswordManager.isPasswordFilled("Z_G"))
        // An empty password does not count as filled.
        assertFalse(QuestPasswordManager.isPasswordFilled(""))
        assertTrue(QuestPasswordManager.isPasswordFilled("ZAG"))
    }

    @Test
    fun requiredTaskHoldsTheGameUntilSolvedWhileOthersEndWithTheirFirstAnswer() {
        val wrong = QuestTaskCompletion(solved = false, answers = listOf("x"), usedHint = false)
        val game = game(task(1, completion = wrong), task(2, required = true, completion = wrong), task(3))
        // Task 1 ends after one wrong answer, but required task 2 holds the game even though it
        // has been answered, and task 3 is not reached.
        assertEquals(QuestTaskId(2), game.currentTask?.id)
        assertEquals(0, game.userPoints)
        // Three tasks at 10 points each give 30; no task is solved, so the user has none of them.
        assertEquals(30, game.totalPoints)
        // When the only task is solved, nothing is left to ask and currentTask is null.
        assertEquals(null, game(task(1, completion = wrong.copy(solved = true))).currentTask)
    }

    /**
     * Each task is a TEXT task worth 10 points; [answers] defaults to "{}", which holds no answers
     * list.
     */
    private fun task(id: Int, required: Boolean = false, completion: QuestTaskCompletion? = null, answers: String = "{}") =
        QuestTask(QuestTaskId(id), QuestId(1), QuestTaskType.TEXT, "", "", answers, null, null, required, 10, id - 1, null, completion)

    /**
     * A quest at 0,0 that has not started, wrapped around the given tasks, with every other value
     * zero or blank.
     */
    private fun game(vararg tasks: QuestTask) = QuestGame(
        QuestDetail(QuestId(1), "", QuestDescription(""), null, LatLngAlt.create(0.0, 0.0), Duration.ZERO, Distance(0.0), QuestProgress.NotStarted),
        "ABC", tasks.toList(), 0, 0, null, ""
    )
}
