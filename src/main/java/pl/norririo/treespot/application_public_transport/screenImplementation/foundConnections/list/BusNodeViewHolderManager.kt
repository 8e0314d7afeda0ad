/*
 * Creates the holders for the nodes inside each connection row from row_node;
 * BusConnectionViewHolder passes a new instance of it on every bind.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.foundConnections.list

import android.view.LayoutInflater
import android.view.ViewGroup

import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.framework_public_transport.R
import pl.norririo.treespot.publicTransportCommon.busConnections.model.BusNode

class BusNodeViewHolderManager : ViewHolderManager<BusNode>() {

    override fun createViewHolder(viewType: Int, parent: ViewGroup, inflater: LayoutInflater): BaseViewHolder<BusNode> =
            BusNodeViewHolder(inflater.inflate(R.layout.row_node, parent, false))

    /**
     * Type 0 for every node, so walking and bus legs share one layout and differ only in bind.
     */
    override fun getType(item: BusNode, position: Int) = 0
}
