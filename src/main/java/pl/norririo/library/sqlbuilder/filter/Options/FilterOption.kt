package pl.norririo.library.sqlbuilder.filter.Options

/**
 * A WHERE condition. Values are never written into the SQL text: each one is a ? bound from args.
 */
open class FilterOption(val sql: String, val args: List<String> = emptyList()) {

    fun addAnd(option: FilterOption) = FilterOption("($sql AND ${option.sql})", args + option.args)

    class EQ(column: String, value: Any) : FilterOption("$column = ?", listOf(value.toString()))

    class IN(column: String, values: Collection<Any>) :
        FilterOption("$column IN (${values.joinToString { "?" }})", values.map { it.toString() })

    class ISNULL(column: String) : FilterOption("$column IS NULL")

    class NOTNULL(column: String) : FilterOption("$column IS NOT NULL")
}
