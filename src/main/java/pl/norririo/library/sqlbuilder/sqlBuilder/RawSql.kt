package pl.norririo.library.sqlbuilder.sqlBuilder

/**
 * SQL text with the values bound to its ? placeholders, in order.
 */
data class RawSql(val sql: String, val args: List<String> = emptyList())
