package pl.norririo.treespot.publicTransportCommon.busTime

import pl.norririo.treespot.publicTransportCommon.busDirection.model.BusDirectionId
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStopId
import pl.norririo.treespot.publicTransportCommon.busTime.model.BusTime

interface BusTimeRepository {
    /**
     * The timetable of a direction at a stop, one BusTime per kind of day.
     */
    suspend fun getBusTimes(busStopId: BusStopId, busDirectionId: BusDirectionId): List<BusTime>
}
