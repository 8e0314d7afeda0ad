/*
 * Stores the network given to createBusRouter and answers connection queries over it, reporting
 * readiness on the gateway's state stream. findConnections takes the leaf nodes from searchPaths
 * and turns each into a route on its first course from the date on. It then keeps taking the
 * candidate that arrives first and puts the same route, on its following course, back into the
 * pool. Until createBusRouter has run, every query returns an empty list.
 */
package pl.norririo.framework.treespot_public_transport_framework.routing.init

import io.reactivex.Observable
import java.util.Date
import pl.norririo.framework.treespot_public_transport_framework.entities.BusRoute
import pl.norririo.framework.treespot_public_transport_framework.entities.BusRouterIngredients
import pl.norririo.framework.treespot_public_transport_framework.routing.BusConnectionType
import pl.norririo.framework.treespot_public_transport_framework.routing.BusRouterNode
import pl.norririo.framework.treespot_public_transport_framework.routing.BusRouterState
import pl.norririo.framework.treespot_public_transport_framework.routing.BusRouterWalkNode
import pl.norririo.framework.treespot_public_transport_framework.settings.AbstractPublicTransportSettings

/**
 * The app's one public transport router. CreateBusRouterTask gives it the network; from then on it
 * finds connections between two stops.
 */
class ControlledBusRouter(private val settings: AbstractPublicTransportSettings) {
    private var ingredients: BusRouterIngredients? = null

    fun createBusRouter(ingredients: BusRouterIngredients) {
        // PREPARING is sent before the ingredients are stored and CREATED after, so an observer
        // that sees CREATED finds them in place.
        BusRouterStateGateway.busRouterState.onNext(BusState.PREPARING)
        this.ingredients = ingredients
        BusRouterStateGateway.busRouterState.onNext(BusState.CREATED)
    }

    fun observeBusRouterState(): Observable<BusState> = BusRouterStateGateway.busRouterState

    /**
     * Up to count connections that leave at date or later, the earliest arrivals first, in order
     * of departure. None when the stops are the same, no course links them, or the router has not
     * been created.
     */
    fun findConnections(firstStopId: Int, lastStopId: Int, date: Date, count: Int): List<RouterConnection> {
        val ingredients = ingredients ?: return listOf()
        if (firstStopId == lastStopId) return listOf()

        // Each leaf has its direction stops checked and becomes a route; a leaf with no route, or
        // whose route has no course from date on, is dropped.
        val candidates = searchPaths(ingredients, firstStopId, lastStopId).mapNotNull { leaf ->
            leaf.checkDirectionStops(ingredients)
            leaf.createRoute(ingredients, settings)?.takeIf { it.calculateNextCourse(date, settings) }
        }.toMutableList()

        val routes = mutableListOf<BusRoute>()
        // Allows 20 picks per wanted connection, e.g. count 3 allows 60 passes, so duplicate
        // routes cannot keep the loop going without end.
        var steps = count * MAX_STEPS_PER_CONNECTION
        while (routes.size < count && candidates.isNotEmpty() && steps-- > 0) {
            // The earliest arrival wins; on equal arrivals the later start wins through the
            // negated start. E.g. of two routes arriving 8:30 that leave at 8:00 and 8:10, the
            // 8:10 one is picked.
            val best = candidates.minWith(compareBy<BusRoute>({ it.arriveTimestamp }, { -it.startTimestamp }))
            candidates.remove(best)
            // A route with the same start and arrival as one already kept is skipped, but it still
            // moves on to its next course below.
            if (routes.none { it.startTimestamp == best.startTimestamp && it.arriveTimestamp == best.arriveTimestamp }) {
                routes.add(best)
            }
            best.routeWithNextCourse(ingredients, settings)?.let { candidates.add(it) }
        }
        // Routes are picked by arrival and returned by departure.
        return routes.sortedBy { it.startTimestamp }.map { it.toConnection() }
    }

    /**
     * Breadth-first over legs, one more ride per level: the leaves that reach lastStopId, one per
     * sequence of (parent) directions, the fewest legs first. Once a level has found a way, one
     * more level is searched; the last level may end with a walk to lastStopId.
     */
    private fun searchPaths(ingredients: BusRouterIngredients, firstStopId: Int, lastStopId: Int): List<BusRouterNode> {
        // Insertion order and putIfAbsent keep the first leaf for each route hash, which comes
        // from the shallowest level.
        val found = LinkedHashMap<String, BusRouterNode>()
        var level = startNodes(ingredients, firstStopId)
        var state = BusRouterState.SEARCH
        var depth = 1
        while (state != BusRouterState.FINISH) {
            val next = mutableListOf<BusRouterNode>()
            for (node in level) {
                if (node.goesTo(ingredients, lastStopId, settings.walkSpeed)) {
                    node.lastStopId = lastStopId
                    found.putIfAbsent(node.routeHash(ingredients), node)
                    continue
                }
                when (state) {
                    // In SEARCH every child joins the next level and in LAST_ITERATION only walks
                    // do. In WALK_ITERATION nothing is added, so that level is only checked for
                    // leaves.
                    BusRouterState.SEARCH -> next += node.getChildren(ingredients, settings)
                    BusRouterState.LAST_ITERATION ->
                        next += node.connectedNodes(BusConnectionType.WALK, ingredients, settings)
                    else -> {}
                }
            }
            state = when {
                state == BusRouterState.LAST_ITERATION -> BusRouterState.WALK_ITERATION
                state == BusRouterState.WALK_ITERATION -> BusRouterState.FINISH
                // When found is not empty, the short-circuit skips ++depth. With no leaf, depth
                // becomes 2 after level one and 3 after level two, which reaches MAX_RIDES, so
                // level three runs as LAST_ITERATION and level four as WALK_ITERATION before
                // FINISH.
                found.isNotEmpty() || ++depth >= MAX_RIDES -> BusRouterState.LAST_ITERATION
                else -> BusRouterState.SEARCH
            }
            level = next
        }
        return found.values.toList()
    }

    /**
     * Builds a ride on each direction serving the stop and, when maxWalkDistance is above 0, a
     * walk to each stop that distancesAtStop gives.
     */
    private fun startNodes(ingredients: BusRouterIngredients, firstStopId: Int): List<BusRouterNode> {
        val rides = ingredients.directionsAtStop(firstStopId).map { (directionId, directionStopId) ->
            BusRouterNode(directionStopId, firstStopId, directionId)
        }
        val walks = if (settings.maxWalkDistance > 0) {
            ingredients.distancesAtStop(firstStopId).map { (stopId, distance) ->
                BusRouterWalkNode(firstStopId, stopId, distance)
            }
        } else listOf()
        // One set of the starting directions' ids, held as Short, is shared by every start node as
        // skip.
        val skip = HashSet(rides.map { it.directionId.toShort() })
        return (rides + walks).onEach { it.skip = skip }
    }

    private fun BusRoute.toConnection() = RouterConnection(
        Date(startTimestamp),
        Date(arriveTimestamp),
        nodes.map { node ->
            RouterLeg(
                node.directionId,
                node.firstStopId,
                node.lastStopId,
                node.course.toString(),
                node.arriveCourse.toString(),
                node.timeRide,
                node.distance.toFloat()
            )
        }
    )

    private companion object {
        // Once depth reaches this value, the search stops adding rides even if nothing has been
        // found.
        const val MAX_RIDES = 3
        const val MAX_STEPS_PER_CONNECTION = 20
    }
}
