/*
 * Each result turns the previous ArticleDetailViewState into the next one through copy, so any
 * field a result does not name carries over.
 */
package pl.norririo.treespot.guideModel.article.detail

import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.treespot.guideCommon.article.ArticleDetail

/**
 * A reload keeps the article shown so far until the new one arrives.
 */
sealed class ArticleDetailViewResult : ViewResult<ArticleDetailViewState> {
    object LoadingStarted : ArticleDetailViewResult() {
        override fun toViewState(lastState: ArticleDetailViewState) =
            lastState.copy(showLoading = true, showError = false)
    }

    /**
     * Clears the error flag left by an earlier failed attempt, but the old failure object is kept.
     */
    class OnArticleLoaded(val articleDetail: ArticleDetail) : ArticleDetailViewResult() {
        override fun toViewState(lastState: ArticleDetailViewState) = lastState.copy(
            showLoading = false, showSuccess = true, showError = false, articleDetail = articleDetail
        )
    }

    /**
     * The previous articleDetail and showSuccess remain, so an error after a success shows the old
     * article and the error together.
     */
    class ErrorOccured(val failure: RequestFailure) : ArticleDetailViewResult() {
        override fun toViewState(lastState: ArticleDetailViewState) =
            lastState.copy(showLoading = false, showError = true, failure = failure)
    }
}
