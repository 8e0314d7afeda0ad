/*
 * Bus stop record serialized with kotlinx.serialization, with its position written through
 * LatLngAltSerializer; it exposes name and position through Named and Positionable.
 */
package pl.norririo.treespot.publicTransportCommon.busStop.model

import kotlinx.serialization.Serializable

import pl.norririo.library.baseEntity.IdentifiableEntity
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.serializer.latLngAlt.LatLngAltSerializer
import pl.norririo.treespot.treespotCommon.baseItem.Named
import pl.norririo.treespot.treespotCommon.baseItem.Positionable

@Serializable
data class BusStop(
    val id: BusStopId,
    override val name: String,
    @Serializable(with = LatLngAltSerializer::class)
    override val position: LatLngAlt,
    val groupId: Int?,
    val onDemand: Boolean,
    val street: String,
    val variants: List<String>
) : IdentifiableEntity,
    Named,
    Positionable {

    /** Stops with no known position are kept at 0.0, 0.0. */
    val hasPosition: Boolean
        get() = position.latitude != 0.0 || position.longitude != 0.0

    /**
     * Matches only another BusStop with an equal id. For any other IdentifiableEntity the cast
     * gives null, which never equals the non-null id, so the result is false.
     */
    override fun equalsById(other: IdentifiableEntity) =
        (other as? BusStop)?.id == id
}
