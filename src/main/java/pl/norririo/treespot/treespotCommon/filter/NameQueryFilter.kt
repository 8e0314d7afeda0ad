package pl.norririo.treespot.treespotCommon.filter

import java.text.Normalizer
import pl.norririo.treespot.treespotCommon.baseItem.Named

/**
 * Keeps the items whose name contains the query, ignoring case and diacritics ("lodz" finds
 * "Łódź").
 */
class NameQueryFilter(private val query: String) {
    fun <T : Named> filter(list: List<T>): List<T> {
        val normalizedQuery = query.normalized()
        return list.filter { it.name.normalized().contains(normalizedQuery) }
    }

    private fun String.normalized() =
        Normalizer.normalize(lowercase().replace('ł', 'l'), Normalizer.Form.NFD)
            .replace(Regex("\\p{Mn}+"), "")
            .trim()
}
