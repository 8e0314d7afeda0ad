/*
 * Sort terms for SQL: a column name followed by ASC or DESC.
 */
package pl.norririo.library.sqlbuilder.sorter

open class SortOption(val sql: String) {
    class ASC(column: String) : SortOption("$column ASC")
    class DESC(column: String) : SortOption("$column DESC")
}
