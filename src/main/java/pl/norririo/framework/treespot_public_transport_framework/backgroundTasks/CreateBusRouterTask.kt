/*
 * Builds the bus router in the background: it waits for the database, combines three queries,
 * turns their rows into lookup maps and hands them to the router controller. Direction rows give
 * each sub-direction's parent, direction-stop rows give the directions serving each stop and each
 * direction's ordered stops, and stop positions give walkable distances between nearby stops. The
 * task blocks until the router is created, sending a loading state before and a ready state after.
 */
package pl.norririo.framework.treespot_public_transport_framework.backgroundTasks

import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core.taskSystem.TaskServiceState
import pl.norririo.framework.core.taskSystem.TaskState
import pl.norririo.framework.core_database.controlledDatabase.ControlledDatabase
import pl.norririo.framework.treespot_public_transport_database.sqlBuilder.BusDirectionSqlBuilder
import pl.norririo.framework.treespot_public_transport_database.sqlBuilder.BusDirectionStopSqlBuilder
import pl.norririo.framework.treespot_public_transport_database.sqlBuilder.BusStopSqlBuilder
import pl.norririo.framework.treespot_public_transport_framework.entities.BusRouterDirectionStop
import pl.norririo.framework.treespot_public_transport_framework.entities.BusRouterIngredients
import pl.norririo.framework.treespot_public_transport_framework.entities.database.BusDirection
import pl.norririo.framework.treespot_public_transport_framework.entities.database.BusDirectionStop
import pl.norririo.framework.treespot_public_transport_framework.repository.BusDirectionRepository
import pl.norririo.framework.treespot_public_transport_framework.repository.BusDirectionStopRepository
import pl.norririo.framework.treespot_public_transport_framework.repository.BusStopRepository
import pl.norririo.framework.treespot_public_transport_framework.routing.init.ControlledBusRouter
import pl.norririo.framework.treespot_public_transport_framework.settings.AbstractPublicTransportSettings
import pl.norririo.framework.treespot_public_transport_framework.taskFactory.PublicTransportTaskConstants
import pl.norririo.library.sqlbuilder.sorter.SortOption
import kotlin.math.abs
import kotlin.math.cos

class CreateBusRouterTask(
        val database: ControlledDatabase,
        private val controllerBusRouter: ControlledBusRouter,
        private val settings: AbstractPublicTransportSettings
) : BackgroundTask(
        taskName = PublicTransportTaskConstants.CREATE_BUS_ROUTER_TASK,
        disposeWhenStop = true,
        autoRestartOnFail = true
) {


    /**
     * If building the router throws, the ready state is never sent, so the loading state stays the
     * last one reported.
     */
    override suspend fun doExecute(receiver: (TaskState) -> Unit, errorReceiver: (TaskServiceState.ERROR) -> Unit) {
        receiver.invoke(preparingBusRouterTask)
        createBasicRouter()
        receiver.invoke(busRouterReadyTask)
    }

    /**
     * blockingFirst waits for the router built after the first ready signal from the database and
     * ignores later emissions; an error anywhere in the chain is rethrown here.
     */
    private fun createBasicRouter() {
        database.getDataReady()
                .flatMapSingle { loadIngredients() }
                .map { ingredients ->
                    controllerBusRouter.createBusRouter(ingredients)
                }.blockingFirst()
    }

    /**
     * The queries are combined with zip, so the result comes only when all three have produced a
     * value, and it fails if any of them fails.
     */
    private fun loadIngredients(): Single<BusRouterIngredients> {

        val directionSql = BusDirectionSqlBuilder()
                .withParentId()
                .filterByNotMainDirection()
                .buildSql()

        // Directions without a parent map to 0.
        val directionParentSingle = BusDirectionRepository().getAndConvertItems(directionSql)
                .map { items -> directionParents(items) }

        // Rows are sorted by direction, then by sequence. stopsAndDirections relies on this order
        // for each direction's stop list and for keeping the earliest stop when a direction passes
        // a stop twice.
        val busDirectionStopSql = BusDirectionStopSqlBuilder()
                .withAll()
                .sortByBusDirectionId { SortOption.ASC(it) }
                .sortBySequence { SortOption.ASC(it) }
                .buildSql()

        val stopsAndDirectionsSingle = BusDirectionStopRepository().getAndConvertItems(busDirectionStopSql)
                .map { items -> stopsAndDirections(items) }

        val busStopSql = BusStopSqlBuilder()
                .withPosition()
                .filterByValidPosition()
                .buildSql()

        // Builds a symmetric map from stop id to neighbouring stop ids and their walking distance
        // in meters; stops with no neighbour in reach get no entry.
        val stopDistancesSingle = BusStopRepository().getAndConvertItems(busStopSql)
                .map { stops ->
                    val distances = mutableMapOf<Int, MutableMap<Int, Float>>()
                    // Creates the inner map on the first neighbour of stopA; a repeated pair
                    // overwrites the earlier distance.
                    fun addDistance(distances: MutableMap<Int, MutableMap<Int, Float>>, distance: Float, stopA: Int, stopB: Int) {
                        if (distances.containsKey(stopA)) {
                            distances[stopA]!![stopB] = distance
                        } else {
                            distances[stopA] = HashMap()
                            distances[stopA]!![stopB] = distance
                        }
                    }
                    // The check is needed because stops.last() throws on an empty list; with no
                    // stops the map stays empty.
                    if (stops.isNotEmpty()) {
                        // Bounding box in degrees: ~110540 m per degree of latitude, ~111320 * cos(lat) m per degree of longitude
                        val maxLatDistance = settings.maxWalkDistance.div(110540)
                        // One latitude, that of the last stop, scales longitude for all stops; at
                        // 60 degrees cos is 0.5, so a degree spans about 55660 m and the box
                        // widens in degrees.
                        val maxLngDistance = settings.maxWalkDistance
                                .div(abs(111320 * cos(Math.toRadians(stops.last().position!!.latitude))))
                        // Each unordered pair is visited once, with n past i, so 4 stops give 6
                        // comparisons; both directions are stored below.
                        for (i in 0 until stops.size - 1) {
                            // The !! throws if a returned stop has no position.
                            val stopPosition = stops[i].position!!
                            for (n in i + 1 until stops.size) {
                                val comparedStop = stops[n].position!!
                                // This cheap box test, with strict bounds, skips the exact
                                // distance calculation for stops clearly out of reach.
                                if (comparedStop.latitude < stopPosition.latitude + maxLatDistance && comparedStop.latitude > stopPosition.latitude - maxLatDistance && comparedStop.longitude > stopPosition.longitude - maxLngDistance && comparedStop.longitude < stopPosition.longitude + maxLngDistance) {
                                    val distance = stopPosition.distanceToPoint(comparedStop).inMeters.toFloat()
                                    // The exact distance decides, so pairs in the corners of the
                                    // box that lie beyond the walk distance are dropped.
                                    if (distance <= settings.maxWalkDistance) {
                                        addDistance(distances, distance, stops[i].id, stops[n].id)
                                        addDistance(distances, distance, stops[n].id, stops[i].id)
                                    }
                                }
                            }
                        }
                    }
                    distances
                }
        return Singles.zip(directionParentSingle, stopsAndDirectionsSingle, stopDistancesSingle) { parents, stopsAndDirections, distances ->
            BusRouterIngredients(parents, stopsAndDirections.first, stopsAndDirections.second, distances.toMutableMap())
        }
    }

    /**
     * Parent direction of each sub-direction.
     */
    private fun directionParents(items: List<BusDirection>): Map<Int, Int> =
            items.associate { it.id to (it.parentId ?: 0) }

    /**
     * For each stop the directions serving it (direction id to its direction stop id, the first
     * in sequence where a direction passes twice), and for each direction its stops in order,
     * with their times from the start of the direction.
     */
    private fun stopsAndDirections(items: List<BusDirectionStop>):
            Pair<Map<Int, Map<Int, Int>>, Map<Int, List<BusRouterDirectionStop>>> {
        val stopDirections = mutableMapOf<Int, MutableMap<Int, Int>>()
        val directionStops = mutableMapOf<Int, MutableList<BusRouterDirectionStop>>()
        for (item in items) {
            // putIfAbsent keeps the first direction stop id met for this stop and direction.
            stopDirections.getOrPut(item.busStopId) { mutableMapOf() }.putIfAbsent(item.busDirectionId, item.id)
            directionStops.getOrPut(item.busDirectionId) { mutableListOf() }
                    .add(BusRouterDirectionStop(item.busStopId, item.id, item.maxTime.toLong()))
        }
        return stopDirections to directionStops
    }
}
