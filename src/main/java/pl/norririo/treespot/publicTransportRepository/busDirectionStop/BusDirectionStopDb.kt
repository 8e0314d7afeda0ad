/*
 * Plain data record that links one bus stop to a bus direction at a given sequence position.
 */
package pl.norririo.treespot.publicTransportRepository.busDirectionStop

import pl.norririo.library.baseEntity.Entity

data class BusDirectionStopDb(
    override var id: Int = 0,
    
    var busDirectionId: Int = 0,
    
    var busStopId: Int = 0,
    
    var sequence: Int = 0,
    
    var maxTime: Int = 0,
    
    var variant: String = ""
) : Entity(id)
