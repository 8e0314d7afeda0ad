package pl.norririo.library.sqlbuilder.sqlBuilder.Clauses

/**
 * Equal joins are one join: builders may ask for the same table more than once.
 */
data class InnerJoin(val rightTableName: String, val leftColumn: String, val rightColumn: String) {
    val sql: String
        get() = "INNER JOIN $rightTableName ON $leftColumn = $rightColumn"
}
