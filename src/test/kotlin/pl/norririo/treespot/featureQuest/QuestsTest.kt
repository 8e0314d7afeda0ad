/*
 * Drives the quest feature from the splash screen through the quest list, detail, game, summary,
 * answers and diploma. It checks both the screen texts and the QuestGame stored in the repository,
 * which is taken from Koin. startApp runs the splash until it starts the intro screen, and
 * openQuests starts AppActivity from it through OutsideActivityAppNav. Later helpers reach each
 * screen by clicks, so the lateinit fields intro and app must be set by startApp and openQuests
 * first. playFirstQuest leaves quest 1 with a right answer, a wrong choice, a two-try answer and
 * one hint. All waiting is polling: idle runs the looper five times, and waitFor tries up to 200
 * rounds before failing.
 */
package pl.norririo.treespot.featureQuest

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import pl.norririo.treespot.dabrowagornicza.navigation.AppActivity
import pl.norririo.treespot.dabrowagornicza.navigation.appNav.OutsideActivityAppNav
import pl.norririo.treespot.dabrowagornicza.navigation.intro.IntroActivity
import pl.norririo.treespot.dabrowagornicza.ui.splash.SplashActivity
import pl.norririo.treespot.featureQuest.game.QuestGameActivity
import pl.norririo.treespot.questCommon.quest.QuestId
import pl.norririo.treespot.questCommon.questGame.QuestGame
import pl.norririo.treespot.questCommon.questGame.repository.QuestGameRepository

/**
 * The quests as the app opens them: the splash creates the databases, AppNavigation.openQuests
 * starts AppActivity on feature_quests, and every further screen is reached by tapping.
 */
@RunWith(RobolectricTestRunner::class)
class QuestsTest {

    /** Robolectric's media player plays only what it is told about: the fanfare of a finished game. */
    @Before
    fun knowTheFanfare() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }

    @Test
    fun homeShowsAvailableAndStartedQuests() {
        startApp()
        // Quest 2 is started in the repository before the screen opens, so it must appear in the
        // started list.
        runBlocking { repository.startQuest(QuestId(2)) }
        val quests = openQuests()

        // Two quests are offered, and one of them is started.
        assertEquals(2, list(quests, R.id.quests_list).adapter!!.itemCount)
        assertEquals(1, list(quests, R.id.started_quests_list).adapter!!.itemCount)
        // The continue text shows because a started quest exists.
        assertTrue(quests.findViewById<View>(R.id.continue_game_text).isShown)
    }

    @Test
    fun questOpensItsDetail() {
        startApp()
        val detail = openDetailOfFirstQuest()

        assertEquals("Śladami Pałacu Kultury Zagłębia", text(detail, R.id.quest_name))
        // A quest not yet started offers Start.
        assertEquals("Start", text(detail, R.id.action_button))
    }

    @Test
    fun gameSavesRightAndWrongAnswersAndHints() {
        startApp()
        val game = playFirstQuest()

        // Task 1 holds the right answer typed after a hint.
        assertEquals(listOf("1958"), game.tasks[0].taskCompletion!!.answers)
        // Task 2 holds the first option of its list dialog, which the answers screen later reports
        // as wrong.
        assertEquals(listOf("Park Zielona"), game.tasks[1].taskCompletion!!.answers)
        // Task 3 keeps both tries: the first did not move the game on, the second finished it.
        assertEquals(listOf("Katedry", "Anielskiej"), game.tasks[2].taskCompletion!!.answers)
        assertEquals(1, game.usedHints)
        // 30 points, shown later as 30 of 40 on the diploma.
        assertEquals(30, game.userPoints)
        // Only positions 0 and 5 are revealed; positions 1 to 4, 6 and 7 stay underscores for the
        // summary to fill.
        assertEquals("Z____B__", game.userPassword)
    }

    @Test
    fun summaryAcceptsOnlyTheRightPassword() {
        startApp()
        playFirstQuest()
        val summary = openSummary()
        // One box for each of the password's eight letters.
        assertEquals(8, (summary.findViewById<ViewGroup>(R.id.password_flex_layout)).childCount)
        // The diploma button stays hidden until the password is complete.
        assertTrue(!summary.findViewById<View>(R.id.get_diploma).isShown)

        val letters = openPasswordDialog(summary)
        // A wrong letter is not kept, so position 1 still shows the underscore.
        type(letters, 1, "X")
        assertEquals("_", adapterLetters(letters)[1])
        // Lower-case letters go into positions 1 to 4, 6 and 7; the stored password comes out in
        // upper case.
        listOf(1, 2, 3, 4, 6, 7).zip("agłęie".toList()).forEach { (position, letter) -> type(letters, position, letter.toString()) }

        assertEquals("ZAGŁĘBIE", game().userPassword)
        assertTrue(summary.findViewById<View>(R.id.get_diploma).isShown)
    }

    @Test
    fun answersShowEachTasksHistory() {
        startApp()
        playFirstQuest()
        // Shortcut 0 of the summary's info row opens the answers of the first task.
        val answers = openSummary().also { tapShortcut(it, 0) }

        assertEquals("Correct answer", text(answers, R.id.result_text))
        // The task's given answer appears quoted in the HTML.
        assertTrue(shownHtml(answers).contains("\"1958\""))
        answers.findViewById<View>(R.id.next_button).performClick()
        // Next moves on to task 2, whose chosen answer was wrong.
        waitFor { text(answers, R.id.result_text) == "Wrong answer" }
        assertTrue(shownHtml(answers).contains("\"Park Zielona\""))
    }

    @Test
    fun diplomaShowsNameScoreTimeAndHints() {
        startApp()
        playFirstQuest()
        val diploma = openSummary()
        val letters = openPasswordDialog(diploma)
        // Upper-case letters this time, the same password.
        listOf(1, 2, 3, 4, 6, 7).zip("AGŁĘIE".toList()).forEach { (position, letter) -> type(letters, position, letter.toString()) }
        diploma.findViewById<View>(R.id.get_diploma).performClick()
        idle()
        val nameDialog = ShadowDialog.getLatestDialog() as AlertDialog
        (nameDialog.window!!.decorView.editTexts()).single().setText("Ala")
        // Confirming the typed name shows it on the diploma.
        nameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { text(diploma, R.id.diploma_name) == "Ala" }

        assertEquals("30/40", text(diploma, R.id.points_score_text))
        // 75% is 30 of 40 points.
        assertEquals("75%", text(diploma, R.id.points_percent))
        assertEquals("1", text(diploma, R.id.hints_score_text))
        // The game took under a minute, so the duration reads as 0:00 followed by two digits of
        // seconds.
        assertTrue(text(diploma, R.id.duration_score_text).matches(Regex("0:00:\\d\\d")))
    }

    @Test
    fun levelsListTheQuestLevels() {
        startApp()
        val quests = openQuests()
        (quests.supportFragmentManager.findFragmentById(pl.norririo.treespot.dabrowagornicza.R.id.fragment_container) as NavHostFragment)
            .navController.navigate(R.id.feature_levels)
        // The levels screen is reached through the nav host's controller and not by a tap. The
        // container id comes from the app module's R, and the level ids from this package's R.
        waitFor { list(quests, R.id.level_list).adapter?.itemCount == 4 }

        val levels = list(quests, R.id.level_list)
        assertEquals(4, levels.adapter!!.itemCount)
        assertEquals("Nowicjusz", levels.getChildAt(0).findViewById<TextView>(R.id.level_name).text.toString())
    }

    @Test
    fun detailShowsTheProgressMadeInTheGameOnReturn() {
        startApp()
        val detail = openDetailOfFirstQuest()
        val game = startGame(detail)
        answer(game, "1958")
        // One task is answered before the game is left.
        waitFor { text(game, R.id.task_counter) == "Task 2 of 3" }
        // Finishing the game and pausing and resuming AppActivity makes the detail show the new
        // progress.
        game.finish()
        app.pause().resume()
        waitFor { text(detail, R.id.quest_progress) == "In progress" }
        assertEquals("Continue", text(detail, R.id.action_button))
    }

    @Test
    fun resetForgetsTheProgress() {
        startApp()
        playFirstQuest()
        val detail = openDetailOfFirstQuest()
        // Shortcut 1 of the detail's info row is the reset, confirmed in its dialog.
        tapShortcut(detail, 1)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { text(detail, R.id.quest_progress) == "New" }

        // Finished without its password the quest hid the diploma button; started anew it offers Start
        assertTrue(detail.findViewById<View>(R.id.action_button).isShown)
        assertEquals("Start", text(detail, R.id.action_button))
        // After the reset no task keeps a completion and the password is gone.
        assertTrue(game().tasks.all { it.taskCompletion == null })
        assertNull(game().userPassword)
    }

    // The app's way in

    private val repository get() = GlobalContext.get().get<QuestGameRepository>()

    /**
     * Quest 1 is the first quest in the list; the !! fails the test when it has no stored game.
     */
    private fun game(): QuestGame = runBlocking { repository.getGame(QuestId(1))!! }

    private lateinit var intro: Activity

    private fun startApp() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: Intent? = null
        // also stores the intent, and the non-null check ends the wait as soon as the splash
        // starts something.
        waitFor { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        intro = Robolectric.buildActivity(IntroActivity::class.java, next).setup().get()
    }

    private lateinit var app: ActivityController<AppActivity>

    private fun openQuests(): AppActivity {
        // The intro screen serves as context; the recorded intent then builds AppActivity on the
        // quests.
        OutsideActivityAppNav(intro) {}.openQuests()
        val intent = shadowOf(intro).nextStartedActivity
        app = Robolectric.buildActivity(AppActivity::class.java, intent).setup()
        // Idling lets the quests fragment settle before it is inspected.
        return app.get().also { idle() }
    }

    private fun openDetailOfFirstQuest(): AppActivity = openQuests().also { quests ->
        waitFor { list(quests, R.id.quests_list).childCount > 0 }
        list(quests, R.id.quests_list).getChildAt(0).performClick()
        // The detail has opened once the quest name holds text.
        waitFor { quests.findViewById<TextView>(R.id.quest_name)?.text?.isNotEmpty() == true }
    }

    /** Starts the first quest from its detail and plays it through the game screen. */
    private fun playFirstQuest(): QuestGame {
        val detail = openDetailOfFirstQuest()
        val game = startGame(detail)
        // The hint is used on task 1 before it is answered.
        game.findViewById<View>(R.id.hint_button).performClick()
        idle()
        answer(game, "1958")
        waitFor { text(game, R.id.task_counter) == "Task 2 of 3" }
        // On task 2 the show button opens a list dialog, and its first item is picked.
        game.findViewById<View>(R.id.show_button).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it.getChildAt(0), 0, 0) }
        waitFor { text(game, R.id.task_counter) == "Task 3 of 3" }
        answer(game, "Katedry")
        idle()
        // The first try at task 3 must not move the game on.
        assertEquals("Task 3 of 3", text(game, R.id.task_counter))
        answer(game, "Anielskiej")
        // After the last answer the game activity finishes itself.
        waitFor { game.isFinishing }
        // The detail is finished, so each later helper opens a fresh AppActivity.
        detail.finish()
        return game()
    }

    /** Taps the detail's start button and opens the game it starts at its first task. */
    private fun startGame(detail: AppActivity): Activity {
        detail.findViewById<View>(R.id.action_button).performClick()
        // The start button launches QuestGameActivity, whose recorded intent builds the game.
        val intent = shadowOf(detail).nextStartedActivity
        assertEquals(QuestGameActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(QuestGameActivity::class.java, intent).setup().get()
            .also { game -> waitFor { text(game, R.id.task_counter) == "Task 1 of 3" } }
    }

    private fun answer(game: Activity, answer: String) {
        // On a typed task, show opens a dialog holding a single edit text.
        game.findViewById<View>(R.id.show_button).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.window!!.decorView.editTexts().single().setText(answer)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun openSummary(): AppActivity = openDetailOfFirstQuest().also { detail ->
        tapShortcut(detail, 2)
        // Waits for both the password boxes and the score text, since they may fill at different
        // times.
        waitFor { detail.findViewById<View>(R.id.password_flex_layout) != null && text(detail, R.id.points_score_text).isNotEmpty() }
    }

    private fun tapShortcut(activity: Activity, index: Int) {
        // The tests use info_layout's children by index: 0 for answers, 1 for reset and 2 for the
        // summary.
        activity.findViewById<ViewGroup>(R.id.info_layout).getChildAt(index).performClick()
        idle()
    }

    private fun openPasswordDialog(summary: AppActivity): RecyclerView {
        summary.findViewById<View>(R.id.fill_in_password).performClick()
        idle()
        // The dialog fragment sits two child fragment managers below the activity; single fails
        // unless exactly one is found.
        val dialog = summary.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<DialogFragment>().single()
        // Waits until all eight letter rows are bound.
        return dialog.requireView().findViewById<RecyclerView>(R.id.password_list).also { waitFor { it.childCount == 8 } }
    }

    private fun type(letters: RecyclerView, position: Int, letter: String) {
        // The holder must be bound at that position, or the !! fails.
        letters.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<EditText>(R.id.letter).setText(letter)
        idle()
    }

    @Suppress("UNCHECKED_CAST")
    private fun adapterLetters(letters: RecyclerView) =
        (letters.adapter as pl.norririo.treespot.featureQuest.questSummary.view.password.PasswordAdapter).letters

    private fun shownHtml(activity: Activity) =
        shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadDataWithBaseURL.data

    private fun list(activity: Activity, id: Int) = activity.findViewById<RecyclerView>(id)

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Collects every EditText in the view tree, depth first.
     */
    private fun View.editTexts(): List<EditText> = when (this) {
        is EditText -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).editTexts() }
        else -> listOf()
    }

    /**
     * Five looper runs with 10 ms sleeps in between, for work that posts further work.
     */
    private fun idle() = repeat(5) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(10)
    }

    /**
     * Up to 200 rounds with 20 ms sleeps, about 4 s, checking the condition after each idle.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("waited in vain")
    }
}
