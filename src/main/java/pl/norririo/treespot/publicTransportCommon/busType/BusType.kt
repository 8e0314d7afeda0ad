/*
 * Describes a bus type with its parent, form of transport and night flag. equalsById compares ids,
 * while equals and hashCode use only id.rawValue, so types that share an id but differ in name
 * count as equal.
 */
package pl.norririo.treespot.publicTransportCommon.busType

import kotlinx.serialization.Serializable
import pl.norririo.library.baseEntity.IdentifiableEntity
import pl.norririo.treespot.publicTransportCommon.busLine.model.FormOfTransport
import pl.norririo.treespot.treespotCommon.baseItem.Named

@Serializable
class BusType(
    val id: BusTypeId,
    val parentId: BusTypeId,
    override val name: String,
    val formOfTransport: FormOfTransport,
    val nightly: Boolean
) : IdentifiableEntity, Named {

    override fun equalsById(other: IdentifiableEntity): Boolean {
        return (other as? BusType)?.id == id
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals a BusType.
        if (javaClass != other?.javaClass) return false

        other as BusType

        if (id.rawValue != other.id.rawValue) return false

        return true
    }

    override fun hashCode(): Int {
        return id.rawValue
    }
}
