package pl.norririo.treespot.publicTransportCommon.busDirection.repository

import pl.norririo.treespot.publicTransportCommon.busDirection.model.BusDirection
import pl.norririo.treespot.publicTransportCommon.busDirection.model.BusDirectionGroup
import pl.norririo.treespot.publicTransportCommon.busDirection.model.BusDirectionId
import pl.norririo.treespot.publicTransportCommon.busLine.model.BusLineId
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStopId

interface BusDirectionRepository {
    suspend fun getBusDirection(id: BusDirectionId): BusDirection

    /**
     * The directions of a line, or of every line when busLineId is null.
     */
    suspend fun getBusDirections(busLineId: BusLineId?): List<BusDirection>

    /**
     * The directions that stop at busStopId, one group per line.
     */
    suspend fun getGroupedBusDirections(busStopId: BusStopId): List<BusDirectionGroup>
}
