/*
 * Shows the quest home screen: two horizontal, start-snapping rows of quest thumbnails, one with
 * every loaded quest and one with quests already started, plus links into the full quest list and
 * quest detail. The fragment observes viewStateLiveData from QuestHomeViewModel and asks it to
 * start loading. renderView splits each QuestIntroViewState between the two rows. prepareView runs
 * before observation begins, so both lists are initialized before the first submitList reaches
 * them.
 */
package pl.norririo.treespot.featureQuest.home

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import org.koin.androidx.navigation.koinNavGraphViewModel as navGraphViewModel
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.featureQuest.R
import pl.norririo.treespot.featureQuest.databinding.FragmentQuestHomeBinding
import pl.norririo.treespot.featureQuest.list.thumbnail.QuestThumbnailViewHolderManager
import pl.norririo.treespot.featureQuest.list.view.openStartedQuests
import pl.norririo.treespot.questCommon.quest.Quest
import pl.norririo.treespot.questCommon.quest.putQuestId

/**
 * The ViewModel comes from Koin scoped to the feature_quest_home navigation graph, so destinations
 * inside that graph share one instance and it outlives this fragment's view.
 */
class QuestHomeFragment : Fragment() {

    //region: View binding
    private val viewBinding by lazyFragment { FragmentQuestHomeBinding.inflate(layoutInflater) }
    //endregion

    //region: ViewModel
    private val viewModel by navGraphViewModel<QuestHomeViewModel>(R.id.feature_quest_home)
    //endregion

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    /**
     * Runs for every newly created view, and the observer is bound to viewLifecycleOwner, so it is
     * dropped with the view and added again on recreation; start() is therefore reached again each
     * time.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        prepareView()
        viewModel.viewStateLiveData.observeSkipNull(viewLifecycleOwner, ::renderView)
        viewModel.start()

        viewBinding.introQuestsList.allQuests.onClick {
            findNavController().navigate(R.id.action_questHomeFragment_to_feature_quests)
        }

        viewBinding.continueQuests.allStartedQuests.onClick {
            // Opens the same quests destination as the all-quests link, but with the arguments set
            // by openStartedQuests.
            val bundle = Bundle().openStartedQuests()
            findNavController().navigate(R.id.action_questHomeFragment_to_feature_quests, bundle)
        }

        // Push the content below the status bar
        viewBinding.root.setOnApplyWindowInsetsListener { _, windowInsets ->
            val root = viewBinding.root
            // Uses the top system-window inset as the root's top margin, and reassigns
            // layoutParams so the new margin is laid out; returning the insets unconsumed lets
            // child views still receive them.
            val params = root.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = windowInsets.systemWindowInsetTop
            root.layoutParams = params
            windowInsets
        }
    }

    private fun prepareView() {
        viewBinding.continueQuests.startedQuestsList.initialize(
            QuestThumbnailViewHolderManager(),
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false),
            GravitySnapHelper(Gravity.START)
        )

        // Tapping a thumbnail opens quest detail with only the quest's id as an argument; the
        // all-quests row below navigates the same way.
        viewBinding.continueQuests.startedQuestsList.onRowClickedListener {
            val bundle = Bundle().putQuestId(it.id)
            findNavController().navigate(R.id.action_questHomeFragment_to_quest_detail_feature, bundle)
        }

        viewBinding.introQuestsList.questsList.initialize(
            QuestThumbnailViewHolderManager(),
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false),
            GravitySnapHelper(Gravity.START)
        )

        viewBinding.introQuestsList.questsList.onRowClickedListener {
            val bundle = Bundle().putQuestId(it.id)
            findNavController().navigate(R.id.action_questHomeFragment_to_quest_detail_feature, bundle)
        }
    }

    /**
     * Every state update redraws both rows from the full state, not only the part that changed.
     */
    private fun renderView(questIntroViewState: QuestIntroViewState) {
        renderQuestList(questIntroViewState.quests)
        renderStartedQuestList(questIntroViewState.startedQuests)
    }

    private fun renderQuestList(quests: List<Quest>) {
        viewBinding.introQuestsList.questsList.submitList(quests.toMutableList())
    }

    private fun renderStartedQuestList(startedQuests: List<Quest>) {
        // With no started quests, the whole continue section (header text, see-all link and row)
        // is hidden rather than shown empty; a Loaded state with 0 of 5 quests started hides all
        // three.
        if (startedQuests.isEmpty()) {
            viewBinding.continueQuests.let {
                it.continueGameText.hideView()
                it.allStartedQuests.hideView()
                it.startedQuestsList.hideView()
            }
        } else {
            viewBinding.continueQuests.let {
                it.continueGameText.showView()
                it.allStartedQuests.showView()
                it.startedQuestsList.showView()
            }
        }
        // Submitted even when empty, so a row that previously held quests is cleared;
        // toMutableList hands over a new copy on each render.
        viewBinding.continueQuests.startedQuestsList.submitList(startedQuests.toMutableList())
    }

}
