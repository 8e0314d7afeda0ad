package pl.norririo.framework.core.id

/**
 * The id of an item of any kind, carried as its raw database value.
 */
interface Id {
    val rawValue: Int
}
