/*
 * Holds the article detail screen's state: load results are pushed into resultData, and scanMap
 * folds each result with the previous state through mapResultToViewState to produce stateData.
 * loadArticle runs its fetch only once per view model through the function block, while a
 * coroutine started in init fetches the current article again whenever the database reports an
 * update. Each fetch first emits LoadingStarted, then either the loaded detail or a wrapped error.
 */
package pl.norririo.treespot.guideModel.article.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.library.mvvm.architecture.liveData.changeValue
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.guideCommon.article.repository.ArticleDetailRepository
import pl.norririo.treespot.guideCommon.item.ItemId

class ArticleDetailViewModel(private val repository: ArticleDetailRepository) :
    BaseCoroutineViewModel() {

    private val functionBlock = LoggingFunctionBlock()

    private val resultData = MutableLiveData<ArticleDetailViewResult>()

    private val mutableStateData = MediatorLiveData<ArticleDetailViewState>()
    val stateData: LiveData<ArticleDetailViewState> = mutableStateData

    var wasAudioInitialized = false

    init {
        mutableStateData.scanMap(
            ArticleDetailViewState(),
            resultData,
            ::mapResultToViewState
        )
        // Reload the shown article whenever the database gets updated
        launch {
            TreespotDatabaseManager.observeDatabaseUpdate.collect {
                reloadArticle()
            }
        }
    }

    internal fun mapResultToViewState(
        lastState: ArticleDetailViewState,
        result: ArticleDetailViewResult
    ): ArticleDetailViewState {
        return result.toViewState(lastState)
    }

    fun loadArticle(itemId: ItemId) {
        functionBlock.executeOnce("loadArticle") {
            load(itemId)
        }
    }

    private fun load(itemId: ItemId) {
        // This is set synchronously before the coroutine starts, so the loading state always comes
        // before the loaded or error result of the same fetch.
        resultData.value = ArticleDetailViewResult.LoadingStarted
        launch {
            try {
                val detail = repository.getArticleDetail(itemId)
                resultData.changeValue(ArticleDetailViewResult.OnArticleLoaded(detail))
            } catch (e: Throwable) {
                resultData.changeValue(ArticleDetailViewResult.ErrorOccured(RequestFailure(e)))
            }
        }
    }

    internal fun reloadArticle() {
        // A reload happens only when the current state already holds an article id; otherwise a
        // database update leaves the screen unchanged.
        mutableStateData.value?.articleDetail?.article?.id?.let { load(it) }
    }
}
