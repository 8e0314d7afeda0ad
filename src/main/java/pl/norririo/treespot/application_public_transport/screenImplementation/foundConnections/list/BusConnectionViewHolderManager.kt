/*
 * Creates the rows of the found-connections list by inflating row_bus_connection; it passes false
 * so the parent is used only for layout params and is not attached.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.foundConnections.list

import android.view.LayoutInflater
import android.view.ViewGroup

import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.framework_public_transport.R
import pl.norririo.treespot.publicTransportCommon.busConnections.model.BusConnection

class BusConnectionViewHolderManager : ViewHolderManager<BusConnection>() {

    override fun createViewHolder(viewType: Int, parent: ViewGroup, inflater: LayoutInflater): BaseViewHolder<BusConnection> =
            BusConnectionViewHolder(inflater.inflate(R.layout.row_bus_connection, parent, false))

    /**
     * Every item reports type 0, so all rows share one view type and any holder can be reused at
     * any position.
     */
    override fun getType(item: BusConnection, position: Int) = 0
}
