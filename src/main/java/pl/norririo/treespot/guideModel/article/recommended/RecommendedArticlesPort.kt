package pl.norririo.treespot.guideModel.article.recommended

import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * Opens an article that a recommendation widget shows.
 */
interface RecommendedArticlesPort {
    fun startArticleDetail(itemId: ItemId)
}
