/*
 * An id-keyed, serializable bus line record. equalsById, equals and hashCode all use only the id.
 * Two lines with the same id but a different name, bus type or comment count as equal, in sets and
 * as map keys too.
 */
package pl.norririo.treespot.publicTransportCommon.busLine.model

import kotlinx.serialization.Serializable
import pl.norririo.library.baseEntity.IdentifiableEntity
import pl.norririo.treespot.publicTransportCommon.busType.BusType
import pl.norririo.treespot.treespotCommon.baseItem.Named

@Serializable
data class BusLine(
    val id: BusLineId,
    override val name: String,
    val busType: BusType,
    val comment: String = "",
) : IdentifiableEntity, Named {
    override fun equalsById(other: IdentifiableEntity): Boolean {
        // A non-BusLine argument casts to null, so the comparison yields false.
        val line = other as? BusLine
        return line?.id == id
    }

    // Equality and hash are based on the id only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BusLine
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int = id.hashCode()
}
