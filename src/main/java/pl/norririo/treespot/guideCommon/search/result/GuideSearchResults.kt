/*
 * Gives each search hit a title from its stored name and, per subclass, an icon and a localized
 * subtitle that names its kind. The sealed base keeps the item id so the hit can be opened.
 */
package pl.norririo.treespot.guideCommon.search.result

import android.content.Context
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * A guide item that a search found, with its name and the kind of item as the subtitle.
 */
sealed class GuideSearchResult(val id: ItemId, private val name: String) : SearchResult {
    override fun getTitle(context: Context) = name
}

/**
 * GuideSearchSource uses this for every item whose type is neither TRIP nor ARTICLE.
 */
class SearchResultPlace(id: ItemId, name: String) : GuideSearchResult(id, name) {
    override val icon = R.drawable.ic_places
    override fun getSubtitle(context: Context) = context.getString(R.string.places)
}

class SearchResultTrip(id: ItemId, name: String) : GuideSearchResult(id, name) {
    override val icon = R.drawable.ic_trips
    /**
     * Trips are labelled with the routes string.
     */
    override fun getSubtitle(context: Context) = context.getString(R.string.routes)
}

class SearchResultArticle(id: ItemId, name: String) : GuideSearchResult(id, name) {
    override val icon = R.drawable.ic_articles
    override fun getSubtitle(context: Context) = context.getString(R.string.articles)
}
