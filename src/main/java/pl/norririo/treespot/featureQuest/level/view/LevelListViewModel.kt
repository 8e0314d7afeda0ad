/*
 * Publishes the quest levels for the level list screen. Each load call first shows loading, then
 * either the levels or an error.
 */
package pl.norririo.treespot.featureQuest.level.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.featureQuest.level.viewData.LevelListViewState
import pl.norririo.treespot.questCommon.questLevel.repository.QuestLevelRepository

class LevelListViewModel : BaseCoroutineViewModel(), KoinComponent {
    /**
     * Resolved from Koin on first use.
     */
    private val repository: QuestLevelRepository by inject()

    private val mutableViewState = MutableLiveData<LevelListViewState>()
    val viewStateLiveData: LiveData<LevelListViewState> = mutableViewState

    fun load() {
        launch {
            mutableViewState.value = LevelListViewState(showLoading = true)
            // Any exception from the repository becomes the error state. Each state is built
            // fresh, so earlier levels are not kept while loading.
            mutableViewState.value = runCatching { repository.getLevels() }
                .fold({ LevelListViewState(showSuccess = true, levels = it) }, { LevelListViewState(showError = true) })
        }
    }
}
