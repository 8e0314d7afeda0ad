/*
 * Models one leg of a candidate route in a tree search over bus directions: a node rides
 * directionId from firstStopId, or walks when directionId is -1, and links back through previous
 * to the leg before it. getChildren expands a node into legs that start at later stops of its
 * direction, and filters them through a skip set shared down the branch. When a branch ends,
 * checkDirectionStops and createRoute walk the previous chain and set each leg's lastStopId from
 * the next leg's firstStopId. createRoute then turns the chain into a BusRoute, or null if any
 * leg's time is negative.
 */
package pl.norririo.framework.treespot_public_transport_framework.routing

import java.util.concurrent.atomic.AtomicLong

import pl.norririo.framework.treespot_public_transport_framework.entities.BusRoute
import pl.norririo.framework.treespot_public_transport_framework.entities.BusRouteNode
import pl.norririo.framework.treespot_public_transport_framework.entities.BusRouterDirectionStop
import pl.norririo.framework.treespot_public_transport_framework.entities.BusRouterIngredients
import pl.norririo.framework.treespot_public_transport_framework.settings.AbstractPublicTransportSettings

open class BusRouterNode(var directionStopId: Int, val firstStopId: Int, val directionId: Int, var lastStopId: Int = 0) {
    /**
     * Direction ids already used on this branch or offered to sibling legs; getChildren requires
     * it to be set before it is called.
     */
    var skip: HashSet<Short>? = null
    open var previous: BusRouterNode? = null

    companion object {
        /**
         * Counts every node construction across all instances and threads, including walk nodes
         * built through this constructor.
         */
        val counter = AtomicLong()
    }

    init {
        // Prints a progress line once per 10000 nodes created, e.g. at 10000, 20000 and so on.
        if (counter.incrementAndGet() % 10000 == 0L){
            println("Jasper counter ${counter.get()}")
        }
    }

    open fun timeTo(routerIngredients: BusRouterIngredients, lastStopId: Int, walkSpeed: Float): Long {
        // Looks up the ride time on this node's direction from firstStopId to the given stop; a
        // negative result is treated as unreachable by goesTo and createRoute.
        return routerIngredients.timeBetweenStopIdAndStopIdAtDirectionId(
            firstStopId, lastStopId, directionId
        )
    }

    open fun goesTo(routerIngredients: BusRouterIngredients, lastStopId: Int, walkSpeed: Float): Boolean {
        return timeTo(routerIngredients, lastStopId, walkSpeed) >= 0
    }

    /**
     * Collects one id per leg from this node back to the first leg, so the newest leg comes first,
     * and maps each direction to its parent direction when one exists. For example, a last leg on
     * direction 7 with parent 0, after a leg on 12 with parent 10, gives the list 7, 10 for
     * RoutingUtils.join with "-". Routes that differ only in sibling directions under one parent
     * therefore share a hash.
     */
    fun routeHash(routerIngredients: BusRouterIngredients): String {
        val parentDirectionIds: MutableList<Int> = ArrayList()
        var node: BusRouterNode? = this
        while (node != null) {
            var parentDirectionId: Int = routerIngredients.directionParentId(node.directionId)
            if (parentDirectionId == 0) {
                parentDirectionId = node.directionId
            }
            parentDirectionIds.add(parentDirectionId)
            node = node.previous
        }
        return RoutingUtils.join("-", parentDirectionIds)
    }

    fun checkDirectionStops(routerIngredients: BusRouterIngredients) {
        var node: BusRouterNode? = this
        while (node != null) {
            // A lastStopId of -1 on the previous leg is kept as it is. Any other value is
            // overwritten with where this leg boards. Because the walk goes backwards, each
            // earlier leg gets its lastStopId before its own stop lookup below.
            if (node.previous != null && node.previous!!.lastStopId != -1) {
                node.previous!!.lastStopId = node.firstStopId
            }
            if (!node.isWalk()) {
                val stops: List<BusRouterDirectionStop> = routerIngredients.directionStopsFromStopId(
                    node.firstStopId, node.lastStopId, node.directionId
                )
                // If no stops come back, directionStopId keeps its old value. Otherwise it takes
                // the id of the first stop in the list.
                if (stops.isNotEmpty()) {
                    val same: Boolean = stops.firstOrNull()?.directionStopId == node.directionStopId
                    if (!same) {
                        node.directionStopId = stops.firstOrNull()?.directionStopId ?: 0
                    }
                }
            }
            node = node.previous
        }
    }

    fun getChildren(
        routerIngredients: BusRouterIngredients,
        publicTransportSettings: AbstractPublicTransportSettings
    ): List<BusRouterNode> {
        val children: MutableList<BusRouterNode> = ArrayList()
        // Throws if skip is null. The copy is shared by every child returned, so each child's
        // later expansions also exclude the directions of its siblings.
        val newSkip = HashSet(skip!!)
        for (connect in connectedNodes(BusConnectionType.ANY, routerIngredients, publicTransportSettings)) {
            // Walk legs have no direction, so they are never filtered and never added to the skip
            // set.
            if (connect.directionId != -1) {
                if (skip != null && skip!!.contains(connect.directionId.toShort())) {
                    continue
                }
                newSkip.add(connect.directionId.toShort())
            }
            children.add(connect)
        }
        for (child in children) {
            child.skip = newSkip
        }
        return children
    }

    open fun connectedNodes(
        type: BusConnectionType, routerIngredients: BusRouterIngredients,
        publicTransportSettings: AbstractPublicTransportSettings
    ): List<BusRouterNode> {
        val connected: MutableMap<Int, BusRouterNode> = mutableMapOf()
        val connectedWalk: MutableMap<Int, BusRouterWalkNode> = mutableMapOf()
        // True until firstStopId is seen. Stops up to and including the boarding stop are ignored,
        // and if firstStopId is not on this direction, no connections come back.
        var foundCurrent = true
        for (stop in routerIngredients.stopsAtDirection(directionId)) {
            if (stop.stopId == firstStopId) {
                foundCurrent = false
                continue
            }
            if (foundCurrent) {
                continue
            }
            if (type == BusConnectionType.ANY || type == BusConnectionType.BUS) {
                for ((directionId, directionStopId) in routerIngredients.directionsAtStop(stop.stopId)) {
                    // Keeps only the first stop along this direction where each other direction
                    // can be reached, which is the earliest transfer point.
                    if (directionId == -1 || connected.containsKey(directionId)) {
                        continue
                    }
                    val node = BusRouterNode(directionStopId, stop.stopId, directionId)
                    node.previous = this
                    connected[directionId] = node
                }
            }
            // maxWalkDistance only switches walking on or off here. The distances come straight
            // from distancesAtStop.
            if (publicTransportSettings.maxWalkDistance > 0 && (type == BusConnectionType.ANY || type == BusConnectionType.WALK)) {
                for ((stopId, distance) in routerIngredients.distancesAtStop(stop.stopId)) {
                    // Keeps the shortest walk to each target stop. On equal distances the earlier
                    // stop wins. A replaced entry keeps its first insertion slot in the map.
                    if (connectedWalk.containsKey(stopId) && connectedWalk[stopId]!!.distance <= distance) {
                        continue
                    }
                    val node: BusRouterWalkNode =
                        BusRouterWalkNode(stop.stopId, stopId, distance)
                    node.previous = this
                    connectedWalk[stopId] = node
                }
            }
        }
        // Bus legs come first, then walk legs, each in the insertion order of its map.
        return connected.values + connectedWalk.values
    }

    fun isWalk(): Boolean {
        return directionId == -1
    }

    /**
     * Returns legs in travel order, or null as soon as any leg's time is negative.
     */
    internal fun createRoute(
        routerIngredients: BusRouterIngredients,
        publicTransportSettings: AbstractPublicTransportSettings
    ): BusRoute? {
        var leg: BusRouterNode? = this
        val legs: MutableList<BusRouterNode> = ArrayList()
        while (leg != null) {
            if (leg.previous != null) {
                // Unlike checkDirectionStops, this overwrites lastStopId even when it is -1. This
                // node's own lastStopId is left as the caller set it.
                leg.previous!!.lastStopId = leg.firstStopId
            }
            legs.add(leg)
            leg = leg.previous
        }
        val routeNodes: MutableList<BusRouteNode> = ArrayList()
        // The chain was collected from the last leg back to the first, so it is reversed into
        // travel order.
        legs.reverse()
        for (node in legs) {
            // Only walk legs carry a distance; ride legs record 0.
            val distance: Float = if (node is BusRouterWalkNode) node.distance else 0f
            val busRouteNode = BusRouteNode(
                node.directionStopId,
                node.directionId,
                node.firstStopId,
                node.lastStopId,
                node.timeTo(routerIngredients, node.lastStopId, publicTransportSettings.walkSpeed),
                distance.toDouble(),
                node.directionId
            )
            if (busRouteNode.timeRide < 0) {
                return null
            }
            routeNodes.add(busRouteNode)
        }
        return BusRoute(routeNodes, this)
    }
}
