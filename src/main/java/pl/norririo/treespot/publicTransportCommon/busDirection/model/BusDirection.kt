package pl.norririo.treespot.publicTransportCommon.busDirection.model

import pl.norririo.library.baseEntity.IdentifiableEntity
import pl.norririo.treespot.publicTransportCommon.busLine.model.BusLine
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStop

/**
 * One direction of a line, from its first to its last stop; a sub-direction has a parent.
 */
data class BusDirection(
    val id: BusDirectionId,
    val name: String,
    val busLine: BusLine,
    val parentId: BusDirectionId?,
    val firstBusStop: BusStop?,
    val lastBusStop: BusStop?
) : IdentifiableEntity {
    override fun equalsById(other: IdentifiableEntity) = (other as? BusDirection)?.id == id
}
