package pl.norririo.library.baseEntity

/**
 * An item that a list can tell apart from others by its identity, whatever its contents.
 */
interface IdentifiableEntity {
    fun equalsById(other: IdentifiableEntity): Boolean
}
