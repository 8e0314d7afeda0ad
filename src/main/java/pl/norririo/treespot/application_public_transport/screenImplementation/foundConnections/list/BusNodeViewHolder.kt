/*
 * Shows one leg of a connection in the nested node list, either as a walking icon or as the bus
 * line's name. Each branch shows one view and hides the other, so a reused holder does not keep
 * the views of the node it showed before.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.foundConnections.list

import android.view.View

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.row_node.view.*

import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.publicTransportCommon.busConnections.model.BusNode

class BusNodeViewHolder(override val containerView: View) : BaseViewHolder<BusNode>(containerView), LayoutContainer {

    override fun bind(position: Int, entity: BusNode) {
        // A node that is neither a WalkNode nor a NormalNode leaves both views as they were.
        if (entity is BusNode.WalkNode) {
            containerView.node_icon.showView()
            containerView.bus_line_name.hideView()
        } else if (entity is BusNode.NormalNode) {
            containerView.node_icon.hideView()
            containerView.bus_line_name.showView()
            containerView.bus_line_name.text = entity.busLine.name
        }
    }

}
