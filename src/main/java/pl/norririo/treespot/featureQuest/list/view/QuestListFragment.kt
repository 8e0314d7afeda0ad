/*
 * Shows quests in a vertical list, with a progress indicator and a text for empty or failed loads.
 * The list is set up and loaded in onViewStateRestored, which runs each time the view is made, so
 * every new view queries the repository again. openStartedQuests puts the flag that load reads
 * from the arguments, and load then keeps only started quests.
 */
package pl.norririo.treespot.featureQuest.list.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.framework.treespot_quest_database.sqlBuilder.QuestSqlBuilder
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.featureQuest.R
import pl.norririo.treespot.featureQuest.databinding.FragmentQuestListBinding
import pl.norririo.treespot.featureQuest.list.recyclerView.QuestViewHolderManager
import pl.norririo.treespot.questCommon.quest.QuestProgress
import pl.norririo.treespot.questCommon.quest.putQuestId
import pl.norririo.treespot.questCommon.quest.repository.QuestRepository

private const val STARTED_QUESTS = "open_started_quests"

/** The list shows only the started quests. */
fun Bundle.openStartedQuests(): Bundle = apply { putBoolean(STARTED_QUESTS, true) }

/**
 * All quests, or only the started ones when the arguments say so; a row opens the quest.
 */
class QuestListFragment : Fragment() {

    private val viewBinding by lazyFragment { FragmentQuestListBinding.inflate(layoutInflater) }
    private val questRepository: QuestRepository by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewBinding.root

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        viewBinding.questList.initialize(QuestViewHolderManager(), LinearLayoutManager(requireContext()))
        viewBinding.questList.onRowClickedListener {
            // The clicked quest's id is put into the navigation arguments of the detail screen.
            findNavController().navigate(R.id.action_questListFragment_to_quest_detail_feature, Bundle().putQuestId(it.id))
        }
        // The menu opens only when the context implements DrawerMenuView; otherwise the tap does
        // nothing.
        viewBinding.bottomAppBar.setNavigationOnClickListener { (context as? DrawerMenuView)?.openMenu() }
        viewBinding.bottomAppBar.prepareColor()
        // A missing arguments bundle or flag counts as false, so all quests are shown.
        load(arguments?.getBoolean(STARTED_QUESTS) == true)
    }

    /**
     * Runs in the view's lifecycle scope, so a load still running is cancelled when the view is
     * destroyed.
     */
    private fun load(startedOnly: Boolean) = viewLifecycleOwner.lifecycleScope.launch {
        viewBinding.progress.showView()
        val sql = QuestSqlBuilder().withPhoto().withName().withPosition().withDuration().withDistance().buildSql()
        val quests = runCatching { questRepository.getQuests(sql) }
            .map { list -> if (startedOnly) list.filter { it.progress is QuestProgress.Started } else list }
        // The progress is hidden before either outcome is shown.
        viewBinding.progress.hideView()
        quests.onSuccess {
            viewBinding.questList.submitList(it)
            if (it.isEmpty()) viewBinding.infoText.showView() else viewBinding.infoText.hideView()
            // The empty text is set whether or not the view is visible.
            viewBinding.infoText.text = getString(R.string.list_empty)
        }.onFailure {
            viewBinding.infoText.showView()
            viewBinding.infoText.text = getString(R.string.error_occurred)
        }
    }
}
