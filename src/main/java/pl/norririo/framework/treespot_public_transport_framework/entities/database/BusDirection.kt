/*
 * Describes one direction of a bus line; it is the main direction only when parentId is null,
 * which the default value of 0 is not.
 */
package pl.norririo.framework.treespot_public_transport_framework.entities.database

import pl.norririo.library.baseEntity.Entity

data class BusDirection(
        override var id: Int = 0,
        var busLineId: Int = 0,
        var parentId: Int? = 0,
        var name: String = "",
        var firstBusStopId: Int = 0,
        var lastBusStopId: Int = 0
) : Entity(id) {
        var firstStopName: String = ""
        var lastStopName: String = ""

        fun isMainDirection() = parentId == null
}
