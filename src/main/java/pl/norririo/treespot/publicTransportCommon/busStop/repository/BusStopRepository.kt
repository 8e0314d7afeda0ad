/*
 * Declares suspending bus stop lookups that return either all stops or those of one direction,
 * plus a single stop by id whose direction may be left null.
 */
package pl.norririo.treespot.publicTransportCommon.busStop.repository

import pl.norririo.treespot.publicTransportCommon.busDirection.model.BusDirectionId
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStop
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStopId

interface BusStopRepository {
    suspend fun getBusStops(busDirectionId: BusDirectionId): List<BusStop>
    suspend fun getBusStops(): List<BusStop>
    suspend fun getBusStop(id: BusStopId, busDirectionId: BusDirectionId? = null): BusStop
}
