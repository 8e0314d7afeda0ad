/*
 * Plain data record for one transit line, which passes its id up to the Entity base.
 */
package pl.norririo.treespot.publicTransportRepository.busLine

import pl.norririo.library.baseEntity.Entity
import pl.norririo.treespot.publicTransportCommon.busLine.model.FormOfTransport

/**
 * With no arguments, the defaults describe a bus line that is not nightly and has an empty name
 * and comment.
 */
data class BusLineDb(
    override var id: Int = 0,
    
    var name: String = "",
    
    var typeId: Int = 0,
    
    var comment: String = "",
    
    var formOfTransport: FormOfTransport = FormOfTransport.BUS,

    var nightly: Boolean = false

) : Entity(id)
