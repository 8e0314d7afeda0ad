/*
 * Chooses the row layout and holder for each bus line list entry. getType reports an item's view
 * type index, and createViewHolder maps that index back to either a header holder or a line
 * holder, each with its own layout.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.busLine.list

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.framework_public_transport.R
import pl.norririo.treespot.publicTransportCommon.busLine.model.BusLineListItem
import pl.norririo.treespot.publicTransportCommon.busLine.model.BusLineViewType

internal class BusLineViewHolderManager: ViewHolderManager<BusLineListItem>() {

    /**
     * Any index other than the header and item indexes falls back to the plain bus line row, so an
     * unknown type still gets a line holder.
     */
    override fun createViewHolder(viewType: Int, parent: ViewGroup, inflater: LayoutInflater): BaseViewHolder<out BusLineListItem> = when(viewType) {
        BusLineViewType.HEADER.index -> BusLineHeaderViewHolder(inflater.inflate(R.layout.row_bus_line_header, parent, false))
        BusLineViewType.ITEM.index -> BusLineViewHolder(inflater.inflate(R.layout.row_bus_line, parent, false))
        else -> BusLineViewHolder(inflater.inflate(R.layout.row_bus_line, parent, false))
    }

    override fun getType(item: BusLineListItem, position: Int): Int = item.type.index

}
