/*
 * Supplies the newest articles to Widget3. It queries the database for items of the article
 * category, sorted by date added in descending order, keeps at most ten and posts them to
 * articlesLiveData. Loading is requested on each database update event and on explicit load calls.
 * Both paths go through the language function block's executeOnce under the key "loadNews".
 */
package pl.norririo.treespot.dabrowagornicza.ui.home.widgets.widget3

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.mvvm.architecture.functionBlock.FunctionBlockScopeLogger
import pl.norririo.library.mvvm.architecture.widgetModel.BaseWidgetModel
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sorter.SortOption
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.article.Article
import pl.norririo.treespot.guideCommon.article.repository.ArticleRepository
import pl.norririo.treespot.treespotCommon.language.LanguageFunctionBlock

class Widget3Model(
    lifecycleOwner: LifecycleOwner,
    private val articleRepository: ArticleRepository
) : BaseWidgetModel(lifecycleOwner) {

    private val blockScope =
        LanguageFunctionBlock(this, FunctionBlockScopeLogger())

    private val mutableArticlesLiveData = MutableLiveData<List<Article>>()
    val articlesLiveData: LiveData<List<Article>>
        get() = mutableArticlesLiveData

    init {
        launch {
            // Each database update event requests a reload, so the list follows data changes.
            TreespotDatabaseManager.observeDatabaseUpdate.collect {
                load()
            }
        }
    }

    fun load() {
        blockScope.executeOnce("loadNews") {
            startLoading()
        }
    }

    private fun startLoading() {
        launch {
            val sql = ItemSqlBuilder()
                .filterByType {
                    FilterOption.EQ(it, CategoryType.ARTICLE)
                }
                .withSimple()
                .sortByDateAdd { SortOption.DESC(it) }
            // postValue can be called from any thread, so the coroutine's dispatcher does not
            // matter here.
            mutableArticlesLiveData.postValue(
                runCatching {
                    sql
                        .buildSql()
                        .let {
                            // Because the rows are sorted newest first, take(10) keeps the ten
                            // most recently added articles.
                            articleRepository.getArticles(it)
                        }.take(10)
                }.getOrElse { emptyList() }
            )
        }
    }
}
