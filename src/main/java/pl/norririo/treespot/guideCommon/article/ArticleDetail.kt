package pl.norririo.treespot.guideCommon.article

import java.util.Date
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia

/**
 * An article as its detail shows it: the HTML description, the date it was added and its
 * multimedia (gallery photos and sounds).
 */
data class ArticleDetail(
    val article: Article,
    val dateAdd: Date?,
    val description: String,
    val multimedia: List<ItemMultimedia>
) {
    val name: String get() = article.name
}
