/*
 * Turns route search results from the router into BusConnection pages for the Paging library.
 * initBusStops has to run before loading, otherwise find returns an empty list for every page. The
 * stored date is used only when Paging asks for no initial key. Each page runs the router on the
 * IO dispatcher, then maps every leg to a walk node or a ride node, looking up stops and the
 * direction's line through the repositories.
 */
package pl.norririo.treespot.publicTransportRepository.busConnections

import androidx.paging.ItemKeyedDataSource
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.treespot_public_transport_framework.routing.init.ControlledBusRouter
import pl.norririo.framework.treespot_public_transport_framework.routing.init.RouterLeg
import pl.norririo.library.units.distance.Distance
import pl.norririo.treespot.publicTransportCommon.busConnections.model.BusConnection
import pl.norririo.treespot.publicTransportCommon.busConnections.model.BusNode
import pl.norririo.treespot.publicTransportCommon.busDirection.model.BusDirectionId
import pl.norririo.treespot.publicTransportCommon.busDirection.repository.BusDirectionRepository
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStopId
import pl.norririo.treespot.publicTransportCommon.busStop.repository.BusStopRepository

/**
 * Connections between two stops from the router, page after page: each page starts a minute
 * after the departure of the last connection of the page before. Loads run in scope.
 */
class BusConnectionDataSource(
    private val scope: CoroutineScope,
    private val busStopRepository: BusStopRepository,
    private val busDirectionRepository: BusDirectionRepository,
    private val controlledBusRouter: ControlledBusRouter
) : ItemKeyedDataSource<Long, BusConnection>() {

    private var firstBusStopId: BusStopId? = null
    private var lastBusStopId: BusStopId? = null
    private var date: Date = Date()

    fun initBusStops(firstBusStopId: BusStopId, lastBusStopId: BusStopId, date: Date = Date()) {
        this.firstBusStopId = firstBusStopId
        this.lastBusStopId = lastBusStopId
        this.date = date
    }

    /**
     * The key is the departure time in epoch milliseconds; loadAfter adds MINUTE to it, so a last
     * departure at 08:15:00 makes the next page search from 08:16:00.
     */
    override fun getKey(item: BusConnection): Long = item.dateStart.time

    /**
     * Launches in scope and returns at once; the callback is called when find finishes.
     */
    override fun loadInitial(params: LoadInitialParams<Long>, callback: LoadInitialCallback<BusConnection>) {
        scope.launch { callback.onResult(find(params.requestedInitialKey ?: date.time, params.requestedLoadSize)) }
    }

    override fun loadAfter(params: LoadParams<Long>, callback: LoadCallback<BusConnection>) {
        scope.launch { callback.onResult(find(params.key + MINUTE, params.requestedLoadSize)) }
    }

    /**
     * Paging goes forward only: earlier connections are never loaded.
     */
    override fun loadBefore(params: LoadParams<Long>, callback: LoadCallback<BusConnection>) {
        callback.onResult(emptyList())
    }

    private suspend fun find(from: Long, count: Int): List<BusConnection> {
        val first = firstBusStopId ?: return emptyList()
        val last = lastBusStopId ?: return emptyList()
        val connections = withContext(DispatcherProvider.IO) {
            // The router gets the raw stop ids, the start time as a Date and the page size Paging
            // asked for.
            controlledBusRouter.findConnections(first.rawValue, last.rawValue, Date(from), count)
        }
        return connections.map { connection ->
            BusConnection(connection.departure.time, connection.arrival.time, connection.legs.map { it.toBusNode() })
        }
    }

    private suspend fun RouterLeg.toBusNode(): BusNode =
        if (isWalk) {
            // Minutes become seconds, so 7 minutes gives 420; the leg's distance is turned into a
            // Double for Distance.
            BusNode.WalkNode(startTime, endTime, durationMinutes * 60, Distance(distance.toDouble()))
        } else {
            // Each ride leg costs three repository calls: two stop lookups and one direction
            // lookup made only to reach its line.
            BusNode.NormalNode(
                startTime = startTime,
                startBusStop = busStopRepository.getBusStop(BusStopId(firstStopId)),
                endTime = endTime,
                endBusStop = busStopRepository.getBusStop(BusStopId(lastStopId)),
                durationSeconds = durationMinutes * 60,
                busLine = busDirectionRepository.getBusDirection(BusDirectionId(directionId)).busLine
            )
        }

    private companion object {
        /**
         * One minute in milliseconds.
         */
        const val MINUTE = 60_000L
    }
}
