/*
 * Places a bus stop at a sequence position within a direction, together with a maxTime value.
 */
package pl.norririo.framework.treespot_public_transport_framework.entities.database

import pl.norririo.library.baseEntity.Entity

data class BusDirectionStop(
        override var id: Int = 0,
        var busDirectionId: Int = 0,
        var busStopId: Int = 0,
        var sequence: Int = 0,
        var maxTime: Int = 0
) : Entity(id)
