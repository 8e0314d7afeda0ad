/*
 * Creates the view holders for the bus stop list by inflating row_bus_stop_in_detail into a
 * BusStopInLineDetailViewHolder. Every item reports view type 0, so only one row kind exists.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.busLine.detail.list

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.framework_public_transport.R
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStop

internal class BusStopInLineDetailViewHolderManager :
    ViewHolderManager<BusStop>()
{
    override fun createViewHolder(
        viewType: Int,
        parent: ViewGroup,
        inflater: LayoutInflater,
    ): BaseViewHolder<BusStop> {
        // attachToRoot is false because the list attaches the row itself.
        return BusStopInLineDetailViewHolder(
            inflater.inflate(R.layout.row_bus_stop_in_detail, parent, false),
        )
    }

    override fun getType(item: BusStop, position: Int): Int {
        return 0
    }
}
