package pl.norririo.library.searchLibrary.engine

import pl.norririo.library.searchLibrary.result.SearchResult

/**
 * Asks each of its sources in turn and lists their results in that order.
 */
class SearchEngine(private val sources: List<SearchSource>) {
    suspend fun query(clause: String): List<SearchResult> = sources.flatMap { it.search(clause) }

    fun interface SearchSource {
        suspend fun search(clause: String): List<SearchResult>
    }
}
