/*
 * Creates the row views for the bus node list. All nodes share one layout, so getType returns 0
 * for every item and createViewHolder ignores viewType.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.find_connection

import android.view.LayoutInflater
import android.view.ViewGroup

import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.framework_public_transport.R
import pl.norririo.treespot.publicTransportCommon.busConnections.model.BusNode

class BusNodeViewHolderManager : ViewHolderManager<BusNode>() {

    override fun getType(item: BusNode, position: Int): Int = 0

    override fun createViewHolder(
        viewType: Int,
        parent: ViewGroup,
        inflater: LayoutInflater
    ): BaseViewHolder<BusNode> {
        // attachToRoot is false because the list attaches the row itself, while passing parent
        // still applies its layout params.
        return BusNodeViewHolder(inflater.inflate(R.layout.row_bus_node, parent, false))
    }

}
