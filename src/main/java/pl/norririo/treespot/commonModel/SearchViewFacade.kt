package pl.norririo.treespot.commonModel

import android.widget.TextView
import androidx.appcompat.widget.SearchView
import pl.norririo.library.view_utils_library.loadColorAttr

/**
 * Hands every change of the search text to onQuery.
 */
class SearchViewFacade(private val searchView: SearchView, private val onQuery: (String) -> Unit) {

    init {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                onQuery(query)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                onQuery(newText)
                return true
            }
        })
    }

    /** The search text takes the colour that reads on the bar. */
    fun prepareSearchViewColor() {
        searchView.findViewById<TextView>(androidx.appcompat.R.id.search_src_text)
            ?.setTextColor(searchView.context.loadColorAttr(com.google.android.material.R.attr.colorOnPrimary))
    }
}
