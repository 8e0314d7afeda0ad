/*
 * Fills one connection row: departure and arrival times as HH:mm, total duration, time left until
 * departure, and a horizontal nested list of the connection's nodes. The wait is shown as h:mm
 * above 60 minutes and otherwise as minutes with a plural unit. It turns to the error colour at 5
 * minutes or less.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.foundConnections.list

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import java.text.SimpleDateFormat

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.row_bus_connection.view.*

import pl.norririo.library.android_utils_library.toDefaultString
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.units.duration.extensions.toStringMinute
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.setTextColorAttrResource
import pl.norririo.library.view_utils_library.setTextColorResource
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.framework_public_transport.R
import pl.norririo.treespot.publicTransportCommon.busConnections.BusNodeList
import pl.norririo.treespot.publicTransportCommon.busConnections.model.BusConnection

class BusConnectionViewHolder(override val containerView: View) : BaseViewHolder<BusConnection>(containerView), LayoutContainer {

    override fun bind(position: Int, entity: BusConnection) {

        // A new SimpleDateFormat is made on each bind and uses the default locale.
        containerView.departure_time.text = entity.dateStart.toDefaultString(SimpleDateFormat("HH:mm"))
        containerView.arrive_hour.text = entity.dateEnd.toDefaultString(SimpleDateFormat("HH:mm"))
        containerView.total_time.text = entity.duration.toStringMinute()
        val minutesToDeparture = entity.minutesToDeparture
        // For example, 135 minutes gives hours = 2 and a remainder of 15, shown as "2:15" with the
        // unit hidden; exactly 60 falls to the else branch and shows "60" with the unit.
        if (minutesToDeparture > 60) {
            val hours = (minutesToDeparture / 60.0).toInt()
            containerView.wait_time.text = "$hours:${String.format("%02d", minutesToDeparture - hours * 60)}"
            containerView.time_unit.hideView()
        } else {
            containerView.time_unit.showView()
            containerView.wait_time.text = entity.minutesToDeparture.toString()
            containerView.time_unit.text = containerView.resources.getQuantityText(R.plurals.minutes_text, entity.minutesToDeparture)
        }
        // Checked apart from the branch above, so zero and negative values are coloured too; both
        // branches set a colour because a recycled row keeps its last one.
        if (minutesToDeparture <= 5) {
            containerView.wait_time.setTextColorAttrResource(R.attr.colorError)
        } else {
            containerView.wait_time.setTextColorResource(R.color.black)
        }

        (containerView.nodes as BusNodeList).let {
            // Runs on every bind, so each reuse of the holder gets a new manager and layout
            // manager.
            it.initialize(BusNodeViewHolderManager(), LinearLayoutManager(containerView.context, LinearLayoutManager.HORIZONTAL, false))
            it.onRowClickedListener {
                // A tap on the nested node list fires the whole row's click listener.
                itemView.callOnClick()
            }
            // Hands the list a new mutable copy of entity.nodes.
            it.submitList(entity.nodes.toMutableList())
        }
    }

}
