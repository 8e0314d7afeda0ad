/*
 * Holds a bus type record with id, parent id, name, transport form and nightly flag.
 */
package pl.norririo.treespot.publicTransportRepository.busType

import pl.norririo.library.baseEntity.Entity
import pl.norririo.treespot.publicTransportCommon.busLine.model.FormOfTransport

/**
 * All parameters have defaults, so an instance can be built without arguments.
 */
data class BusTypeDb (
    override var id: Int = 0,
    var parentId: Int = 0,
    var name: String = "",
    var bus: FormOfTransport = FormOfTransport.BUS,
    var nightly: Boolean = false
) : Entity(id)
