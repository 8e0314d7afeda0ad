package pl.norririo.library.baseEntity

/**
 * A row read from a database table, known by its id.
 */
abstract class Entity(open var id: Int)
