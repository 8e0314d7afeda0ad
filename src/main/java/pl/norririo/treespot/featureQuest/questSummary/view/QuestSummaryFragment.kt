/*
 * Shows the summary of a finished quest: a score percentage with a progress ring, elapsed time,
 * points, hints used, and the password letters found so far. When the view state is restored, the
 * fragment observes the view model's state, asks it to load the quest whose id comes from the
 * arguments, and renders loading, error or success as states arrive. Each success render rebuilds
 * the password tiles and the shortcut row from scratch. The password dialog runs as a child
 * fragment; when it returns a password, the tiles are redrawn and the view model is asked to save
 * it.
 */
package pl.norririo.treespot.featureQuest.questSummary.view

import android.content.res.ColorStateList
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.units.duration.extensions.toStringColon
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.loadColorAttr
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.setAlphaOnColor
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.commonUi.shortcut.Shortcut
import pl.norririo.treespot.commonUi.shortcut.ShortcutView
import pl.norririo.treespot.featureQuest.R
import pl.norririo.treespot.featureQuest.databinding.FragmentQuestSummaryBinding
import pl.norririo.treespot.featureQuest.questSummary.view.password.QuestPasswordDialog
import pl.norririo.treespot.featureQuest.questSummary.viewData.QuestSummaryData
import pl.norririo.treespot.featureQuest.questSummary.viewData.QuestSummaryViewState
import pl.norririo.treespot.questCommon.game.QuestPasswordManager
import pl.norririo.treespot.questCommon.quest.QuestId
import pl.norririo.treespot.questCommon.quest.getQuestId
import pl.norririo.treespot.questCommon.quest.putQuestId

class QuestSummaryFragment : Fragment() {

    /**
     * The binding is built lazily from the fragment's own layoutInflater rather than the inflater
     * given to onCreateView, and onCreateView returns its root.
     */
    private val viewBinding: FragmentQuestSummaryBinding by lazyFragment {
        FragmentQuestSummaryBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to the feature_quest_summary navigation graph, so the view model is shared by
     * destinations in that graph and lives as long as the graph's back stack entry.
     */
    private val viewModel: QuestSummaryViewModel by navGraphViewModels(R.id.feature_quest_summary)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // When the arguments or the id are missing this falls back to QuestId(-1), which is then
        // used for loading and for the diploma navigation.
        val questId = arguments?.getQuestId() ?: QuestId(-1)

        // The fanfare plays once: the flag is cleared, and the player is released when it ends.
        if (arguments?.getBoolean(PLAY_FANFARE) == true) {
            // Fragment arguments survive recreation, so removing the key means a rotation or a
            // return to this screen does not replay the sound.
            arguments?.remove(PLAY_FANFARE)
            MediaPlayer.create(requireContext(), R.raw.fanfare).apply { setOnCompletionListener { it.release() } }.start()
        }

        // The observer is tied to the view lifecycle, so it is dropped when the view is destroyed
        // and added again on the next restore.
        viewModel.viewStateLiveData.observeSkipNull(viewLifecycleOwner) {
            renderView(it)
        }
        // This runs on every view restore, including a return from the diploma or answers screens,
        // so the summary is loaded again for the same id.
        viewModel.load(questId)

        viewBinding.getDiploma.onClick {
            this.findNavController().navigate(
                R.id.action_questSummaryFragment_to_quest_diplomaFragment,
                Bundle().putQuestId(questId)
            )
        }

        // Pushes the whole root down by the top system window inset so content starts below the
        // status bar, then returns the insets unconsumed.
        viewBinding.root.setOnApplyWindowInsetsListener { _, insets ->
            viewBinding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.systemWindowInsetTop
            }
            insets
        }
        prepareBottomAppBar()
    }

    //Region BottomAppBar
    private fun prepareBottomAppBar() {
        // The navigation icon opens the drawer only when the hosting context implements
        // DrawerMenuView; otherwise the click does nothing.
        viewBinding.bottomAppBar.setNavigationOnClickListener {
            (context as? DrawerMenuView)?.openMenu()
        }
        viewBinding.bottomAppBar.prepareColor()
    }

    //Endregion BottomAppBar

    //Region QuestSummaryView
    private fun renderView(viewState: QuestSummaryViewState) {
        // Checks run in order, so loading wins over error and error wins over success if several
        // flags are set; with no flag set, or success with null data, nothing changes.
        when {
            viewState.showLoading -> {
                showLoading()
            }
            viewState.showError -> {
                showError()
            }
            viewState.showSuccess -> {
                viewState.questSummaryData?.let { showSuccess(it) }
            }
        }
    }

    private fun showLoading() {
        viewBinding.questSummaryProgress.showView()
    }

    /**
     * An error only hides the spinner; every other view keeps what it last showed.
     */
    private fun showError() {
        viewBinding.questSummaryProgress.hideView()
    }

    private fun showSuccess(
        questSummaryData: QuestSummaryData
    ) {
        viewBinding.questSummaryProgress.hideView()

        // Example: 7 of 8 points gives 87.5, so the ring gets 87.5 while the label shows "87%"
        // because toInt truncates.
        val percent = questSummaryData.points.user.toDouble() / questSummaryData.points.total.toDouble() * 100.0
        viewBinding.gameScoreProgress.progress = percent.toFloat()
        viewBinding.gameScore.text = "${percent.toInt()}%"

        // The ring's track uses the theme's colorOnSurface with its alpha replaced by COLOR_ALPHA.
        viewBinding.gameScoreProgress.backgroundProgressBarColor = (
            loadColorAttr(requireContext(), R.attr.colorOnSurface).setAlphaOnColor(
                COLOR_ALPHA
            )
        )

        viewBinding.questName.text = questSummaryData.questName

        //Game Results
        viewBinding.durationScoreText.text = questSummaryData.totalTime.toStringColon()
        viewBinding.pointsScoreText.text =
            "${questSummaryData.points.user}/${questSummaryData.points.total}"
        viewBinding.hintsScoreText.text = questSummaryData.usedHints.toString()

        bindPassword(questSummaryData.password.user, questSummaryData.password.full)

        renderActionButtons()
    }

    private fun renderActionButtons() {
        // Cleared first because this runs on every success render; without it the shortcuts would
        // pile up.
        viewBinding.infoLayout.removeAllViews()

        val shortcutDataList = mutableListOf<Shortcut>()

        // The quest id is read from the arguments when the shortcut is clicked, not when it is
        // built, with the same QuestId(-1) fallback.
        val showGameHistoryShortcut = Shortcut(R.string.show_game_history, Photo.Resource(R.drawable.ic_video)) {
            val questId = arguments?.getQuestId() ?: QuestId(-1)
            this.findNavController().navigate(
                R.id.action_questSummaryFragment_to_feature_quest_answers,
                Bundle().putQuestId(questId)
            )
        }
        shortcutDataList.add(showGameHistoryShortcut)

        // Each Shortcut becomes a ShortcutView added to infoLayout in list order.
        shortcutDataList.map {
            ShortcutView(requireContext(), it)
        }.forEach {
            viewBinding.infoLayout.addView(it)
        }

    }
    //Endregion QuestSummaryView

    //Region Password

    private fun bindPassword(userPassword: String, fullPassword: String) {
        // Clearing here lets a rebind after a dialog result replace the tiles instead of appending
        // to them.
        viewBinding.passwordFlexLayout.removeAllViews()
        // One tile per character: a space gives a blank tile tinted colorSurface, an underscore an
        // empty slot tinted colorOnSurface, anything else a filled tile tinted colorPrimary
        // showing that character; "AB_ C" yields filled A, filled B, empty, blank, filled C.
        userPassword.forEachIndexed { _, character ->
            when (character.toString()) {
                " " -> {
                    //Space
                    val letterView: View =
                        layoutInflater.inflate(
                            R.layout.letter_space,
                            viewBinding.passwordFlexLayout,
                            false
                        )
                    letterView.findViewById<TextView>(R.id.letter_text).backgroundTintList =
                        ColorStateList.valueOf(
                            loadColorAttr(this, R.attr.colorSurface)
                        )
                    // Inflating against the flex layout with attachToRoot false gives the tile
                    // that parent's layout params; addView then attaches it.
                    viewBinding.passwordFlexLayout.addView(letterView)
                }
                "_" -> {
                    //Empty
                    val letterView: View =
                        layoutInflater.inflate(
                            R.layout.letter_empty,
                            viewBinding.passwordFlexLayout,
                            false
                        )
                    letterView.findViewById<TextView>(R.id.letter_text).backgroundTintList =
                        ColorStateList.valueOf(
                            loadColorAttr(this, R.attr.colorOnSurface)
                        )
                    viewBinding.passwordFlexLayout.addView(letterView)
                }
                else -> {
                    //Other
                    val letterView: View =
                        layoutInflater.inflate(
                            R.layout.letter_filled,
                            viewBinding.passwordFlexLayout,
                            false
                        )
                    letterView.findViewById<TextView>(R.id.letter_text).backgroundTintList =
                        ColorStateList.valueOf(
                            loadColorAttr(this, R.attr.colorPrimary)
                        )
                    letterView.findViewById<TextView>(R.id.letter_text).text = character.toString()
                    viewBinding.passwordFlexLayout.addView(letterView)
                }
            }
        }

        // The password check decides which button is visible: the fill-in button while letters are
        // missing, the diploma button once it is filled.
        if (QuestPasswordManager.isPasswordFilled(userPassword)) {
            viewBinding.fillInPassword.hideView()
            viewBinding.getDiploma.showView()
            viewBinding.getDiploma.showView()
        } else {
            viewBinding.fillInPassword.showView()
            viewBinding.getDiploma.hideView()
            viewBinding.getDiploma.hideView()
        }

        // The listener is replaced on each bind and captures the current userPassword and
        // fullPassword, so the dialog always opens with the latest state.
        viewBinding.fillInPassword.onClick {
            // Opens the password dialog as a child fragment; its result arrives via onAttachFragment
            QuestPasswordDialog.newInstance(userPassword, fullPassword)
                .show(childFragmentManager, QuestPasswordDialog::class.java.simpleName)
        }
    }

    /**
     * Runs for every attached child, including a dialog the child fragment manager restores after
     * recreation, so the listener is attached again in that case too.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)

        if (childFragment is QuestPasswordDialog) {
            childFragment.setPasswordListener {
                //Restore password on screen
                bindPassword(it.password, it.fullPassword)

                //Save game state
                viewModel.updatePassword(
                    arguments?.getQuestId() ?: QuestId(0),
                    it.password
                )
            }
        }
    }

    //Endregion Password

    companion object {
        private const val COLOR_ALPHA = 100

        /**
         * Callers set this boolean in the fragment's arguments; it is read and then removed in
         * onViewStateRestored.
         */
        const val PLAY_FANFARE = "PLAY_FANFARE"
    }

}
