/*
 * A public transport stop with its name, position, stop group and street; every field but id may
 * stay unset.
 */
package pl.norririo.framework.treespot_public_transport_framework.entities.database

import pl.norririo.library.baseEntity.Entity
import pl.norririo.library.latLngAlt.LatLng

data class BusStop(
    override var id: Int = 0,
    var name: String? = null,
    var position: LatLng? = null,
    var groupId: Int? = null,
    var onDemand: Boolean = false,
    var street: String? = null
) : Entity(id)
