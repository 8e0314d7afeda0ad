/*
 * Builds its layout in code: a single-line search field above a RecyclerView of results. Each text
 * change is pushed into a StateFlow that the owner collects through getQueryFlow; the owner
 * answers with submitResults, which replaces the list the adapter reads. A tap on a row calls the
 * result listener, and the keyboard's search action calls the confirm listener with the current
 * query. Both listeners default to doing nothing.
 */
package pl.norririo.library.globalSearchUiLibrary

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.databinding.RowSearchResultBinding

/**
 * A search field with the list of results below it. Its owner reads the queries as they are typed,
 * submits the results for each, and hears which result is chosen and which query is confirmed.
 */
class DefaultGlobalSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Starts empty, so a collector gets "" first; as a StateFlow it skips a value equal to the
     * current one, so an edit that leaves the same text emits nothing.
     */
    private val queries = MutableStateFlow("")
    private var onResultSelected: (SearchResult) -> Unit = {}
    private var onQueryConfirmed: (String) -> Unit = {}
    /**
     * The adapter reads this field directly; it is only replaced through submitResults, which also
     * notifies the adapter.
     */
    private var results: List<SearchResult> = listOf()

    private val queryInput = EditText(context).apply {
        id = R.id.search
        setHint(R.string.search_hint)
        setSingleLine()
        // The keyboard shows a search key, whose action the editor listener below turns into a
        // confirmed query.
        imeOptions = EditorInfo.IME_ACTION_SEARCH
    }

    private val resultAdapter = object : RecyclerView.Adapter<ResultHolder>() {
        override fun getItemCount() = results.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ResultHolder(RowSearchResultBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ResultHolder, position: Int) {
            val result = results[position]
            holder.binding.rowSearchResultIcon.setImageResource(result.icon)
            // context here is the view's own context, since the anonymous adapter has none.
            holder.binding.rowSearchResultName.text = result.getTitle(context)
            holder.binding.rowSearchResultSubtitle.text = result.getSubtitle(context)
            // Set on every bind, so a recycled row always reports the result it currently shows.
            holder.binding.root.setOnClickListener { onResultSelected(result) }
        }
    }

    init {
        orientation = VERTICAL
        addView(queryInput, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(RecyclerView(context).apply {
            id = R.id.recycler_view
            layoutManager = LinearLayoutManager(context)
            adapter = resultAdapter
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        queryInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes "", the same value as an empty field.
                queries.value = s?.toString().orEmpty()
            }
        })
        // Returns true only for the search action, so the keyboard handles any other action
        // itself.
        queryInput.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) onQueryConfirmed(queries.value) }
        }
    }

    /**
     * The query after every change, the latest one first to a new collector.
     */
    fun getQueryFlow(): Flow<String> = queries

    /**
     * Empties the field, and with it the results.
     */
    fun clearQuery() {
        // Clearing the text fires afterTextChanged, so collectors receive "".
        queryInput.text.clear()
    }

    fun submitResults(results: List<SearchResult>) {
        this.results = results
        // The whole list is rebound, since the old and new results are not compared.
        resultAdapter.notifyDataSetChanged()
    }

    fun setOnResultSelected(listener: (SearchResult) -> Unit) {
        onResultSelected = listener
    }

    fun setOnQueryConfirmed(listener: (String) -> Unit) {
        onQueryConfirmed = listener
    }

    private class ResultHolder(val binding: RowSearchResultBinding) : RecyclerView.ViewHolder(binding.root)
}
