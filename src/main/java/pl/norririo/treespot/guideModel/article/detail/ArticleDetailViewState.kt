/*
 * Holds the flags and data an article detail screen renders, starting with nothing shown and no
 * article or failure.
 */
package pl.norririo.treespot.guideModel.article.detail

import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.treespot.guideCommon.article.ArticleDetail

data class ArticleDetailViewState(
    val showLoading: Boolean = false,
    val showSuccess: Boolean = false,
    val showError: Boolean = false,
    val articleDetail: ArticleDetail? = null,
    val failure: RequestFailure? = null
)
