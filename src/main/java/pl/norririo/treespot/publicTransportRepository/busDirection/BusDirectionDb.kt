/*
 * Plain data record for one bus direction, tying a bus line to its first and last stops.
 */
package pl.norririo.treespot.publicTransportRepository.busDirection

import pl.norririo.library.baseEntity.Entity

/**
 * parentId is nullable, yet it defaults to 0 rather than null.
 */
data class BusDirectionDb(
    override var id: Int = 0,
    
    var busLineId: Int = 0,
    
    var parentId: Int? = 0,
    
    var name: String = "",
    
    var firstBusStopId: Int = 0,
    
    var lastBusStopId: Int = 0,
    
    var firstStopName: String = "",
    
    var lastStopName: String = ""
) : Entity(id)
