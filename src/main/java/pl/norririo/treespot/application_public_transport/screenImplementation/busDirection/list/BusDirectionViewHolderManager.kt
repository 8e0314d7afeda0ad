/*
 * Builds list rows for bus directions. Every item reports view type 0, so each holder is a
 * BusDirectionViewHolder over row_bus_direction, inflated with the parent's layout params but not
 * attached, because the list attaches rows itself.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.busDirection.list

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.framework_public_transport.R
import pl.norririo.treespot.publicTransportCommon.busDirection.model.BusDirection

class BusDirectionViewHolderManager : ViewHolderManager<BusDirection>() {
    override fun getType(item: BusDirection, position: Int) = 0

    override fun createViewHolder(viewType: Int, parent: ViewGroup, inflater: LayoutInflater): BaseViewHolder<BusDirection> =
        BusDirectionViewHolder(inflater.inflate(R.layout.row_bus_direction, parent, false))
}
