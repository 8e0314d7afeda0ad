/*
 * Loads one category's articles into stateData and reloads them each time the guide database
 * reports an update. loadByCategoryId stores the category and starts the first load. The update
 * observer started in init reuses the stored id, so updates that arrive before that call do
 * nothing.
 */
package pl.norririo.treespot.guideModel.article.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.library.mvvm.architecture.liveData.changeValue
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sorter.SortOption
import pl.norririo.treespot.guideCommon.article.Article
import pl.norririo.treespot.guideCommon.article.repository.ArticleRepository

data class ArticleListViewState(val articles: List<Article> = listOf(), val showSuccess: Boolean = false)

/**
 * The articles of one category, newest first; reloaded when the database is updated.
 */
class ArticleListViewModel(private val repository: ArticleRepository) : BaseCoroutineViewModel() {
    private val functionBlock = LoggingFunctionBlock()
    private val mutableStateData = MutableLiveData<ArticleListViewState>()
    val stateData: LiveData<ArticleListViewState> = mutableStateData
    private var categoryId: Int? = null

    init {
        // The id is read at each update, so a category set after init is picked up.
        launch { TreespotDatabaseManager.observeDatabaseUpdate.collect { categoryId?.let { load(it) } } }
    }

    fun loadByCategoryId(categoryId: Int) {
        functionBlock.executeOnce("loadByCategoryId") {
            // Stored before loading so that the database-update observer reloads the same
            // category.
            this.categoryId = categoryId
            load(categoryId)
        }
    }

    private fun load(categoryId: Int) {
        launch {
            // Selects the simple columns of ARTICLE items in this category, newest first by date
            // added.
            val sql = ItemSqlBuilder()
                .filterByType { FilterOption.EQ(it, "ARTICLE") }
                .withSimple()
                .filterByCategoryIds(listOf(categoryId))
                .sortByDateAdd { SortOption.DESC(it) }
                .buildSql()
            // A failing query is swallowed into an empty list, and the state still gets
            // showSuccess true, so an error looks the same as an empty category.
            val articles = runCatching { repository.getArticles(sql) }.getOrElse { listOf() }
            mutableStateData.changeValue(ArticleListViewState(articles, true))
        }
    }
}
