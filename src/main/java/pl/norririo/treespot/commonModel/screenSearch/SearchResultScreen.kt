/*
 * Lists the app's fixed top-level screens as search results. Each object carries a title string
 * and an icon, and every subtitle is the app name. Source matches a clause, ignoring case, against
 * each title resolved in its context, across all six screens.
 */
package pl.norririo.treespot.commonModel.screenSearch

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import pl.norririo.library.searchLibrary.engine.SearchEngine
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.treespot.dabrowagornicza.R

/**
 * A screen of the app that a search found by its name.
 */
sealed class SearchResultScreen(@StringRes private val title: Int, @DrawableRes override val icon: Int) : SearchResult {
    override fun getTitle(context: Context) = context.getString(title)
    override fun getSubtitle(context: Context) = context.getString(R.string.app_name)

    object Articles : SearchResultScreen(R.string.articles, R.drawable.ic_articles)
    object Favourite : SearchResultScreen(R.string.favourite, R.drawable.ic_favourites)
    object Places : SearchResultScreen(R.string.places, R.drawable.ic_places)
    object Quests : SearchResultScreen(R.string.outdoor_games, R.drawable.ic_quests)
    object Settings : SearchResultScreen(R.string.settings, R.drawable.ic_settings)
    object Trips : SearchResultScreen(R.string.routes, R.drawable.ic_trips)

    /**
     * The screens whose name, in the app's current language, contains the clause.
     */
    class Source(private val context: Context) : SearchEngine.SearchSource {
        // An empty clause matches every screen, since every string contains it, and the results
        // keep the order listed here.
        override suspend fun search(clause: String): List<SearchResult> =
            listOf(Articles, Favourite, Places, Quests, Settings, Trips)
                .filter { it.getTitle(context).contains(clause, ignoreCase = true) }
    }
}
