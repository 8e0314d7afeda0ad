/*
 * Shows the list of quest levels and switches the screen between loading, error, empty and filled
 * states. The binding is inflated lazily, and the view model is shared across the feature_levels
 * navigation graph. onViewStateRestored wires everything in order: list setup, observation, load,
 * bottom bar, then window insets. renderView maps each emitted view state onto the progress bar,
 * info text and list.
 */
package pl.norririo.treespot.featureQuest.level.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.featureQuest.R
import pl.norririo.treespot.featureQuest.databinding.FragmentLevelListBinding
import pl.norririo.treespot.featureQuest.level.recyclerView.LevelViewHolderManager
import pl.norririo.treespot.featureQuest.level.viewData.LevelListViewState
import pl.norririo.treespot.questCommon.questLevel.QuestLevel

internal class LevelListFragment : Fragment() {

    private val viewBinding: FragmentLevelListBinding by lazyFragment { FragmentLevelListBinding.inflate(layoutInflater) }

    /**
     * Scoped to the feature_levels graph, so every destination in that graph gets the same
     * instance and its state for as long as the graph stays on the back stack.
     */
    private val viewModel: LevelListViewModel by navGraphViewModels(R.id.feature_levels)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        viewBinding.levelList.initialize(
            LevelViewHolderManager(),
            LinearLayoutManager(requireContext())
        )
        // Observation is registered before load() so that states emitted by loading reach
        // renderView. Tying it to viewLifecycleOwner drops the observer when the view is
        // destroyed.
        viewModel.viewStateLiveData.observeSkipNull(viewLifecycleOwner, ::renderView)
        viewModel.load()
        prepareBottomAppBar()
        // Push the content below the status bar
        viewBinding.root.setOnApplyWindowInsetsListener { _, insets ->
            val root = viewBinding.root
            (root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // systemWindowInsetTop is deprecated, so the warning is suppressed here.
                @Suppress("DEPRECATION")
                topMargin = insets.systemWindowInsetTop
                // Assigning the params back applies the new margin, because changing the field
                // alone does not trigger a new layout.
                root.layoutParams = this
            }
            // The insets are returned unchanged rather than replaced.
            insets
        }
    }

    private fun prepareBottomAppBar() {
        viewBinding.bottomAppBar.apply {
            // The safe cast makes the navigation button do nothing when the host context is not a
            // DrawerMenuView.
            setNavigationOnClickListener { (this@LevelListFragment.context as? DrawerMenuView)?.openMenu() }
            prepareColor(this)
        }
    }

    private fun renderView(viewState: LevelListViewState) {
        // The order of the checks sets priority: loading beats error, and error beats success. A
        // state with no flag set leaves the screen as it was.
        when {
            viewState.showLoading -> showLoading()
            viewState.showError -> showError()
            viewState.showSuccess -> showSuccess(viewState.levels)
        }
    }

    private fun showLoading() {
        with(viewBinding) {
            levelListProgress.showView()
            levelListInfoText.hideView()
        }
    }

    private fun showError() {
        with(viewBinding) {
            levelListProgress.hideView()
            levelListInfoText.showView()
            levelListInfoText.text = getString(R.string.error_occurred)
        }
    }

    private fun showSuccess(levels: List<QuestLevel>) {
        viewBinding.apply {
            levelListProgress.hideView()
            // An empty result still shows a message in place of a blank screen.
            if (levels.isEmpty()) {
                levelListInfoText.showView()
                levelListInfoText.text = getString(R.string.list_empty)
            } else {
                levelListInfoText.hideView()
            }
            // A new mutable copy is submitted on every success, including an empty one, so rows
            // from an earlier load are replaced.
            levelList.submitList(levels.toMutableList())
        }
    }
}
