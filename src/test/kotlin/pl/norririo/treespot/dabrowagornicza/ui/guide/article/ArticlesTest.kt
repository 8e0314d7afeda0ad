/*
 * Checks the article lists reached from the navigation drawer and the article detail screen. Each
 * test opens a plain AppActivity, clicks a drawer entry, and polls with rows(), which lays out
 * only the article list and reads the item names of its bound rows. Detail checks read the name
 * and date views and the HTML last loaded into the description WebView.
 */
package pl.norririo.treespot.dabrowagornicza.ui.guide.article

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import pl.norririo.treespot.dabrowagornicza.App
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.ui.guide.waitUntil
import pl.norririo.treespot.dabrowagornicza.navigation.AppActivity

@RunWith(RobolectricTestRunner::class)
class ArticlesTest {
    private lateinit var activity: AppActivity

    @Before
    fun start() {
        // Every component's database is created before each test opens the screen.
        runBlocking { App.components.forEach { it.onDatabaseCreation() } }
        // The intent carries no destination, only the target class.
        activity = Robolectric.buildActivity(AppActivity::class.java, Intent(RuntimeEnvironment.getApplication(), AppActivity::class.java)).setup().get()
    }

    @Test
    fun newsListsTheNewsArticlesNewestFirst() {
        drawer(R.id.drawer_articles)
        // Exact equality: these three titles, in this order, and no others among the bound rows.
        activity.waitUntil { rows() == listOf("Nowe ścieżki rowerowe", "Remont ulicy Sobieskiego", "Sezon kąpielowy na Pogorii III") }
    }

    @Test
    fun natureListsTheNatureArticles() {
        drawer(R.id.drawer_park_nature)
        activity.waitUntil { rows() == listOf("Historia Parku Zielona", "Ptaki nad stawem", "Stare dęby w Parku Zielona") }
    }

    @Test
    fun policeCommunityListsItsArticles() {
        drawer(R.id.drawer_police_community)
        activity.waitUntil { rows() == listOf("Dzielnicowy rejonu Gołonóg", "Dzielnicowy rejonu Centrum") }
    }

    @Test
    fun anArticleOpensItsDetailWithDateAndDescription() {
        drawer(R.id.drawer_articles)
        activity.waitUntil { "Nowe ścieżki rowerowe" in rows() }
        val list = activity.findViewById<ViewGroup>(R.id.article_list_recycler_view)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.item_name).text == "Nowe ścieżki rowerowe" }.performClick()
        activity.waitUntil { text(R.id.name) == "Nowe ścieżki rowerowe" }
        // Only the first three characters of the date are checked.
        assertTrue(text(R.id.date)!!.startsWith("01 "))
        assertTrue(loadedHtml().contains("Miasto otwiera kolejne odcinki ścieżek."))
    }

    @Test
    fun historyOpensTheParkHistoryArticleWithoutADate() {
        drawer(R.id.drawer_park_history)
        activity.waitUntil { text(R.id.name) == "Historia Parku Zielona" }
        // This article's date view is present but empty.
        assertEquals("", text(R.id.date))
        assertTrue(loadedHtml().contains("Park założono na terenie dawnego lasu."))
    }

    private fun drawer(id: Int) {
        activity.findViewById<View>(id).performClick()
        // Idles the main looper so the drawer click takes effect before polling.
        ShadowLooper.idleMainLooper()
    }

    /**
     * Returns null when the view isn't in the current layout.
     */
    private fun text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString()

    /**
     * Robolectric's shadow WebView keeps the arguments of the last loadDataWithBaseURL call, and
     * data is that HTML.
     */
    private fun loadedHtml() = shadowOf(activity.findViewById<WebView>(R.id.description)).lastLoadDataWithBaseURL.data

    private fun rows(): List<String> {
        // Returns an empty list until the article list exists, so waitUntil keeps polling.
        val list = activity.findViewById<ViewGroup>(R.id.article_list_recycler_view) ?: return listOf()
        // Measures and lays out just the list at 480 × 2000 so its rows bind.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 2000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.item_name).text.toString() }
    }
}
