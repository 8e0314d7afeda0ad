/*
 * Runs one quest's game screen. onCreate builds the map layout with a sliding panel holding the
 * task description and a row of password letters, then starts the quest and draws it. Each change
 * goes to the repository first and then to showGame. showGame re-reads the whole game and redraws
 * the counter, text, letters and marker, and rebinds the hint and answer buttons to the current
 * task. The activity keeps no game state besides the quest id and the current marker.
 */
package pl.norririo.treespot.featureQuest.game

import android.content.res.ColorStateList
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import pl.norririo.library.coroutineLocation.provider.readLastLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.loadColorAttr
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.toast
import pl.norririo.treespot.featureQuest.R
import pl.norririo.treespot.featureQuest.databinding.FragmentDescriptionPanelBinding
import pl.norririo.treespot.featureQuest.databinding.LetterEmptyBinding
import pl.norririo.treespot.featureQuest.databinding.LetterFilledBinding
import pl.norririo.treespot.featureQuest.databinding.LetterSpaceBinding
import pl.norririo.treespot.featureQuest.databinding.QuestGameSlidingPanelBinding
import pl.norririo.treespot.featureQuest.databinding.QuestMapLayoutBinding
import pl.norririo.treespot.questCommon.game.QuestPasswordManager
import pl.norririo.treespot.questCommon.quest.QuestId
import pl.norririo.treespot.questCommon.quest.getQuestId
import pl.norririo.treespot.questCommon.questGame.QuestGame
import pl.norririo.treespot.questCommon.questGame.repository.QuestGameRepository
import pl.norririo.treespot.questCommon.questTask.QuestTask
import pl.norririo.treespot.questCommon.questTask.QuestTaskType

/**
 * The game of the quest in the extras: the map with the current task's place and, in the panel,
 * the task, its hint, the answer and the letters of the password collected so far. The game is
 * saved with every step; after the last task the quest is finished and the screen closes.
 */
class QuestGameActivity : AppCompatActivity() {

    private val repository: QuestGameRepository by inject()
    private lateinit var mapBinding: QuestMapLayoutBinding
    private lateinit var panelBinding: FragmentDescriptionPanelBinding
    private lateinit var letters: FlexboxLayout
    private lateinit var questId: QuestId
    /**
     * Kept so the previous task's marker can be removed before the next one is added.
     */
    private var taskMarker: Marker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without extras or an id, QuestId(-1) is used and passed to the repository like any other
        // id.
        questId = intent.extras?.getQuestId() ?: QuestId(-1)
        mapBinding = QuestMapLayoutBinding.inflate(layoutInflater)
        // The sliding panel goes inside the map layout's bottom panel. The description panel and
        // then the letters row are added into it, so the letters come after the description.
        val slidingPanel = QuestGameSlidingPanelBinding.inflate(layoutInflater, mapBinding.bottomPanel, true).root
        panelBinding = FragmentDescriptionPanelBinding.inflate(layoutInflater, slidingPanel, true)
        letters = FlexboxLayout(this).apply { justifyContent = JustifyContent.CENTER }
        slidingPanel.addView(letters)
        panelBinding.taskCounter.onClick { slidingPanel.toggle() }
        mapBinding.mapLayerButton.hideView()
        mapBinding.locationButton.onClick { showUserLocation() }
        setContentView(mapBinding.root)

        // Tied to the activity's lifecycle, so starting and the first draw are cancelled if the
        // activity is destroyed first. startQuest finishes before showGame reads the game.
        lifecycleScope.launch {
            repository.startQuest(questId)
            showGame()
        }
    }

    private suspend fun showGame() {
        // No saved game closes the screen. A game with no current task is finished rather than
        // shown.
        val game = repository.getGame(questId) ?: return finish()
        val task = game.currentTask ?: return finishQuest(game)
        // The counter is one-based: the second of five tasks gives 2 and 5.
        panelBinding.taskCounter.text = getString(R.string.quest_task_counter, game.tasks.indexOf(task) + 1, game.tasks.size)
        panelBinding.description.text = task.text
        showLetters(game.collectedPassword)
        showOnMap(task)
        // Rebound on every redraw so both buttons act on the task just shown.
        panelBinding.hintButton.onClick { showHint(task) }
        panelBinding.showButton.onClick { askForAnswer(task) }
    }

    private fun showOnMap(task: QuestTask) {
        // A task without a position leaves the map, its marker and the map hint button as they
        // were.
        val position = task.position ?: return
        val latLng = LatLng(position.latitude, position.longitude)
        mapBinding.mapView.runOnMap { map ->
            taskMarker?.remove()
            taskMarker = map.addMarker(MarkerOptions().position(latLng).title(task.text))
            // Jumps without animation when a task is shown; the map hint button animates back to
            // the same spot.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, TASK_ZOOM))
        }
        mapBinding.mapHintButton.onClick {
            mapBinding.mapView.runOnMap { it.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, TASK_ZOOM)) }
        }
    }

    private fun showUserLocation() {
        // Uses only the last known location. When it is not a success, a toast is shown and the
        // camera stays put.
        val state = readLastLocation(this) as? LocationState.Success ?: return toast(getString(R.string.msg_no_location))
        val latLng = LatLng(state.location.latitude, state.location.longitude)
        mapBinding.mapView.runOnMap { it.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, TASK_ZOOM)) }
    }

    private fun showHint(task: QuestTask) {
        // The hint use is saved in the background while the hint dialog is shown at once.
        lifecycleScope.launch { repository.useHint(task) }
        AlertDialog.Builder(this).setTitle(R.string.hint).setMessage(task.hint).setPositiveButton(android.R.string.ok, null).show()
    }

    private fun askForAnswer(task: QuestTask) {
        val dialog = AlertDialog.Builder(this).setTitle(task.text)
        // Choice tasks list their options and answer on a tap. Other tasks take free text,
        // confirmed with the answer button.
        if (task.type == QuestTaskType.CHOICE) {
            dialog.setItems(task.options.toTypedArray()) { _, which -> answer(task, task.options[which]) }
        } else {
            val input = EditText(this)
            dialog.setView(input).setPositiveButton(R.string.answer) { _, _ -> answer(task, input.text.toString()) }
        }
        dialog.show()
    }

    private fun answer(task: QuestTask, answer: String) {
        // The toast reflects the check made here. Saving and the redraw follow in one coroutine,
        // so showGame reads the game after the answer is stored.
        val correct = task.isCorrect(answer)
        toast(getString(if (correct) R.string.quest_answer_correct else R.string.quest_answer_failure))
        lifecycleScope.launch {
            repository.saveAnswer(task, answer, correct)
            showGame()
        }
    }

    private suspend fun finishQuest(game: QuestGame) {
        // The game is finished in the repository before the finished event goes out and the screen
        // closes.
        repository.finishQuest(questId, game.collectedPassword)
        QuestFinishedListener.onQuestFinished(questId)
        finish()
    }

    private fun showLetters(password: String) {
        // Rebuilt from scratch on each redraw, one view per character of the password.
        letters.removeAllViews()
        password.forEach { letter ->
            val view = when (letter) {
                ' ' -> LetterSpaceBinding.inflate(layoutInflater, letters, false).letterText
                // Hidden characters become empty tiles tinted with colorOnSurface. A space becomes
                // a gap view, and any other character a filled tile in colorPrimary showing it.
                QuestPasswordManager.HIDDEN -> LetterEmptyBinding.inflate(layoutInflater, letters, false).letterText.apply {
                    backgroundTintList = ColorStateList.valueOf(loadColorAttr(R.attr.colorOnSurface))
                }
                else -> LetterFilledBinding.inflate(layoutInflater, letters, false).letterText.apply {
                    backgroundTintList = ColorStateList.valueOf(loadColorAttr(R.attr.colorPrimary))
                    text = letter.toString()
                }
            }
            letters.addView(view)
        }
    }

    private companion object {
        /**
         * Zoom shared by the task view, the map hint button and the user's location.
         */
        const val TASK_ZOOM = 17f
    }
}
