/*
 * Binds one bus stop row, showing the stop's name and its distance from the user's last saved
 * location. The distance appears in a LocationView whose text and arrow take the theme's
 * colorPrimary.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.busStop.list

import android.view.View
import android.widget.TextView
import kotlinx.android.extensions.LayoutContainer
import pl.norririo.library.android_utils_library.location.toLatLngAlt
import pl.norririo.library.coroutineLocation.provider.getLastSavedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.view_utils_library.setTextColorAttrResource
import pl.norririo.library.view_utils_library.setTintColorAttrResource
import pl.norririo.treespot.commonUi.LocationView
import pl.norririo.treespot.framework_public_transport.R
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStop

class BusStopViewHolder(override val containerView: View) :
    BaseViewHolder<BusStop>(containerView),
    LayoutContainer {

    override fun bind(position: Int, entity: BusStop) {
        containerView.findViewById<TextView>(R.id.bus_stop_name).text = entity.name
        // Read again on every bind, so rows show distances from whatever location was saved last.
        val state = getLastSavedLocation()
        // Any state other than Success gives a null distance, and setDistance receives that null.
        val distance: Distance? = if (state is LocationState.Success) {
            state.location.toLatLngAlt().distanceToPoint(entity.position)
        } else {
            null
        }
        containerView.findViewById<LocationView>(R.id.item_location_info).setDistance(distance)
        containerView.findViewById<LocationView>(R.id.item_location_info).textView.setTextColorAttrResource(R.attr.colorPrimary)
        containerView.findViewById<LocationView>(R.id.item_location_info).arrowImage.setTintColorAttrResource(R.attr.colorPrimary)
    }
}
