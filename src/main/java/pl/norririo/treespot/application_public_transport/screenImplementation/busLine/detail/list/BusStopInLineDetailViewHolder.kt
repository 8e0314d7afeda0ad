/*
 * Binds one bus stop row in a line's stop list. It shows the name, the joined variants and the
 * distance from the last cached location, and it draws a route timeline marker that depends on
 * whether the row is first, last or in between.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.busLine.detail.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import pl.norririo.library.android_utils_library.location.toLatLngAlt
import pl.norririo.library.coroutineLocation.provider.lastCachedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.commonUi.LocationView
import pl.norririo.treespot.framework_public_transport.R
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStop
import kotlinx.android.extensions.LayoutContainer

internal class BusStopInLineDetailViewHolder(
    override val containerView: View,
) : BaseViewHolder<BusStop>(containerView),
    LayoutContainer {
    override fun bind(position: Int, entity: BusStop) {
        containerView.findViewById<TextView>(R.id.bus_stop_name)
            .text = entity.name

        // An empty variant list hides the label instead of showing blank text; joinToString uses
        // its default ", " separator, so ["A", "B"] shows "A, B".
        if (entity.variants.isNotEmpty()) {
            containerView.findViewById<TextView>(R.id.variants_layout).showView()
            containerView.findViewById<TextView>(R.id.variants_layout).text = entity.variants.joinToString()
        } else {
            containerView.findViewById<TextView>(R.id.variants_layout).hideView()
        }

        // The cached location is read without requesting a new fix; any state other than Success
        // gives a null distance, which is passed to setDistance as is.
        val distance: Distance? = lastCachedLocation.let {
            when (it) {
                is LocationState.Success -> it.location.toLatLngAlt().distanceToPoint(entity.position)
                else -> null
            }
        }
        containerView.findViewById<LocationView>(R.id.item_location_info)
            .setDistance(distance)

        // isFirst is tested before isLast, so a row that is both first and last gets the
        // first-stop styling.
        when {
            // The first stop has no line above it and shows the first-stop icon at full size.
            isFirst() -> {
                // Safe calls mean a layout without the timeline views is skipped silently, unlike
                // the name and variant views.
                containerView.findViewById<View>(R.id.top_line)?.visibility = View.GONE
                containerView.findViewById<ImageView>(R.id.marker)?.visibility = View.VISIBLE
                containerView.findViewById<View>(R.id.bottom_line)?.visibility = View.VISIBLE
                containerView.findViewById<ImageView>(R.id.marker)?.setImageResource(R.drawable.first_bus_stop)
                containerView.findViewById<ImageView>(R.id.marker)?.scaleX = 1f
                containerView.findViewById<ImageView>(R.id.marker)?.scaleY = 1f
            }
            // The last stop has no line below it and shows the last-stop icon at full size.
            isLast() -> {
                containerView.findViewById<View>(R.id.top_line)?.visibility = View.VISIBLE
                containerView.findViewById<ImageView>(R.id.marker)?.visibility = View.VISIBLE
                containerView.findViewById<View>(R.id.bottom_line)?.visibility = View.GONE
                containerView.findViewById<ImageView>(R.id.marker)?.setImageResource(R.drawable.last_bus_stop)
                containerView.findViewById<ImageView>(R.id.marker)?.scaleX = 1f
                containerView.findViewById<ImageView>(R.id.marker)?.scaleY = 1f
            }
            else -> {
                containerView.findViewById<View>(R.id.top_line)?.visibility = View.VISIBLE
                containerView.findViewById<ImageView>(R.id.marker)?.visibility = View.VISIBLE
                containerView.findViewById<View>(R.id.bottom_line)?.visibility = View.VISIBLE
                containerView.findViewById<ImageView>(R.id.marker)?.setImageResource(R.drawable.marker_end)
                containerView.findViewById<ImageView>(R.id.marker)?.scaleX = 0.6f
                containerView.findViewById<ImageView>(R.id.marker)?.scaleY = 0.6f
            }
        }
    }
}
