package pl.norririo.framework.treespot_public_transport_framework.routing

import kotlin.math.ceil
import pl.norririo.framework.treespot_public_transport_framework.entities.BusRouterIngredients
import pl.norririo.framework.treespot_public_transport_framework.settings.AbstractPublicTransportSettings

/**
 * A walk of distance meters from one stop to another; its direction is -1.
 */
class BusRouterWalkNode(firstStopId: Int, lastStopId: Int, val distance: Float) :
    BusRouterNode(-1, firstStopId, -1, lastStopId) {

    private val walkTarget = lastStopId

    /**
     * Whole minutes of walking to the walk's own target; -1 for any other stop.
     */
    override fun timeTo(routerIngredients: BusRouterIngredients, lastStopId: Int, walkSpeed: Float): Long =
        if (lastStopId == walkTarget) ceil(distance / walkSpeed).toLong() else -1

    /**
     * After a walk, every direction that serves the stop walked to can be boarded there.
     */
    override fun connectedNodes(
        type: BusConnectionType, routerIngredients: BusRouterIngredients,
        publicTransportSettings: AbstractPublicTransportSettings
    ): List<BusRouterNode> {
        if (type == BusConnectionType.WALK) return listOf()
        return routerIngredients.directionsAtStop(walkTarget).map { (directionId, directionStopId) ->
            BusRouterNode(directionStopId, walkTarget, directionId).also { it.previous = this }
        }
    }
}
