/*
 * Shows the recorded answer to one quest task inside a web view and lets the user step between
 * tasks. The fragment observes a view model scoped to the feature_quest_answers navigation graph,
 * asks it to load the quest named in the arguments, and passes previous and next clicks back to
 * it. Each emitted state redraws the task page, the solved or failed label and the visibility of
 * the two navigation buttons.
 */
package pl.norririo.treespot.featureQuest.questAnswers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels
import pl.norririo.framework.treespot_quest_framework.client.QuestWebViewClient
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.evanesceView
import pl.norririo.library.view_utils_library.loadColorAttr
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.setTextColor
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.featureQuest.R
import pl.norririo.treespot.featureQuest.databinding.FragmentQuestAnswersBinding
import pl.norririo.treespot.questCommon.quest.QuestId
import pl.norririo.treespot.questCommon.quest.getQuestId
import pl.norririo.treespot.questCommon.questTask.QuestTask

class QuestAnswersFragment : Fragment() {
    private val viewBinding by lazyFragment {
        FragmentQuestAnswersBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to the navigation graph, so every destination in that graph shares this instance and
     * its loaded state.
     */
    private val viewModel by navGraphViewModels<QuestAnswersViewModel>(
        R.id.feature_quest_answers
    )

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

        // Null states are skipped, and a state without a task still updates the buttons.
        viewModel.viewStateLiveData.observeSkipNull(viewLifecycleOwner) {
            it.questTask?.let { task ->
                loadTask(task)
                renderStateText(task.taskCompletion?.solved ?: false)
            }
            if (!it.isFirst) viewBinding.previousButton.showView()
            else viewBinding.previousButton.evanesceView()
            if (!it.isLast) viewBinding.nextButton.showView()
            else viewBinding.nextButton.evanesceView()
        }
        // When the arguments hold no quest id, QuestId(-1) is passed to load.
        viewModel.load(arguments?.getQuestId() ?: QuestId(-1))

        viewBinding.previousButton.onClick {
            viewModel.prevTask()
        }
        viewBinding.nextButton.onClick {
            viewModel.nextTask()
        }

        // Pushes the root below the system bars by copying the top inset into its top margin, then
        // returns the insets as received.
        viewBinding.root.setOnApplyWindowInsetsListener { _, insets ->
            viewBinding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.systemWindowInsetTop
            }
            insets
        }
    }

    /**
     * A task with no completion counts as unsolved, so it gets the failure text in colorError.
     */
    private fun renderStateText(solved: Boolean) {
        if (solved) {
            viewBinding.resultText.text = getString(R.string.quest_answer_correct)
            viewBinding.resultText.setTextColor(loadColorAttr(R.attr.colorPrimary))
        } else {
            viewBinding.resultText.text = getString(R.string.quest_answer_failure)
            viewBinding.resultText.setTextColor(loadColorAttr(R.attr.colorError))
        }
    }

    private fun loadTask(questTask: QuestTask) {
        viewBinding.webView.run {
            // Each loaded task starts at zero scale and full transparency, then grows and fades in
            // over 500 ms.
            scaleX = 0f
            scaleY = 0f
            alpha = 0f
            animate().scaleX(1f).scaleY(1f).alpha(1f).duration = 500

            webViewClient = QuestWebViewClient { }
            settings.defaultTextEncodingName = "utf-8"
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = true
            settings.allowContentAccess = true

            clearView()
            val html = QuestHistoryHtmlFactory().prepareQuestTaskHtml(
                requireContext(),
                "quest.css",
                questTask
            )
            // With the asset folder as base URL, the page's relative references, such as
            // ./jquery.js and quest.css, load from the app's assets.
            loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", "")
        }
    }
}
