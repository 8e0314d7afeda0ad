/*
 * Holds the home screen's state: a toggled search-visibility flag, the model behind the third
 * widget, and a suspend search passthrough. Loading that widget goes through a
 * LanguageFunctionBlock under the key loadHome, and the search flag starts false.
 */
package pl.norririo.treespot.dabrowagornicza.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import pl.norririo.library.mvvm.architecture.functionBlock.FunctionBlockScopeLogger
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.library.searchLibrary.engine.SearchEngine
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.treespot.dabrowagornicza.ui.home.widgets.widget3.Widget3Model
import pl.norririo.treespot.guideCommon.article.repository.ArticleRepository
import pl.norririo.treespot.treespotCommon.language.LanguageFunctionBlock

class HomeViewModel(articleRepository: ArticleRepository, private val searchEngine: SearchEngine) : BaseCoroutineViewModel() {

    private val mutableSearchStateData = MutableLiveData<Boolean>()
    val searchStateData: LiveData<Boolean> = mutableSearchStateData

    private val blockScope = LanguageFunctionBlock(this, FunctionBlockScopeLogger())

    val widget3Model = Widget3Model(this, articleRepository)

    fun load() {
        blockScope.executeOnce("loadHome") {
            widget3Model.load()
        }
    }

    init {
        // postValue is applied later on the main thread, so until then searchStateData.value is
        // still null, which changeSearchState reads as false.
        mutableSearchStateData.postValue(false)
    }

    fun changeSearchState() {
        mutableSearchStateData.postValue(!(searchStateData.value ?: false))
    }

    /**
     * An empty clause returns an empty list without calling the engine; a clause of only spaces is
     * still queried.
     */
    suspend fun getResult(clause: String): List<SearchResult> =
        if (clause.isEmpty()) {
            emptyList()
        } else {
            searchEngine.query(clause)
        }
}
