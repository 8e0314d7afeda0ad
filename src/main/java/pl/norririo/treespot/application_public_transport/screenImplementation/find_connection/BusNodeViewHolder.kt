/*
 * Fills one row of the connection list from a BusNode, which is either a walking leg or a bus
 * ride. The row's child views are reached through synthetic properties on containerView, and bind
 * writes every text field on each call, so a recycled row never keeps the previous leg's stop
 * names or line.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.find_connection

import android.view.View

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.row_bus_node.view.*

import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.units.duration.extensions.toStringMinute
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.publicTransportCommon.busConnections.model.BusNode

class BusNodeViewHolder(override val containerView: View) :
    BaseViewHolder<BusNode>(containerView), LayoutContainer {

    override fun bind(position: Int, entity: BusNode) {
        // A walk leg shows the icon in place of the line name and no stops; a bus leg shows its
        // line and its first and last stop.
        when (entity) {
            is BusNode.WalkNode -> {
                containerView.node_icon.showView()
                containerView.bus_line_name.hideView()
                containerView.first_stop_name.text = ""
                containerView.last_stop_name.text = ""
            }
            is BusNode.NormalNode -> {
                containerView.node_icon.hideView()
                containerView.bus_line_name.showView()
                containerView.bus_line_name.text = entity.busLine.name
                containerView.first_stop_name.text = entity.startBusStop.name
                containerView.last_stop_name.text = entity.endBusStop.name
            }
        }
        // Times and duration are set after the when, so both kinds of leg show them;
        // toStringMinute formats the duration for the total time field.
        containerView.departure_time.text = entity.startTime
        containerView.arrive_time.text = entity.endTime
        containerView.total_time.text = entity.duration.toStringMinute()
    }
}
