package pl.norririo.treespot.publicTransportCommon.busDirection.model

import pl.norririo.library.baseEntity.IdentifiableEntity
import pl.norririo.treespot.publicTransportCommon.busLine.model.BusLine

/**
 * The directions of one line that serve a stop.
 */
data class BusDirectionGroup(
    val busLine: BusLine,
    val busDirections: List<BusDirection>
) : IdentifiableEntity {
    override fun equalsById(other: IdentifiableEntity) = (other as? BusDirectionGroup)?.busLine?.id == busLine.id
}
