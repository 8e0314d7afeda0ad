package pl.norririo.treespot.publicTransportRepository.busStop

import com.google.android.gms.maps.model.LatLng
import pl.norririo.library.baseEntity.Entity

/**
 * A bus_stop row; position is null when the row has no coordinates.
 */
data class BusStopDb(
    override var id: Int = 0,
    var name: String = "",
    var position: LatLng? = null,
    var groupId: Int? = null,
    var onDemand: Boolean = false,
    var street: String = ""
) : Entity(id)
