/*
 * Gives the bus stop list a single row type: every item reports type 0, and each holder is a
 * BusStopViewHolder wrapping a newly inflated row_bus_stop layout.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.busStop.list

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.framework_public_transport.R
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStop

class BusStopViewHolderManager : ViewHolderManager<BusStop>() {

    /**
     * A constant 0 for every item, so viewType in createViewHolder is never needed to tell rows
     * apart.
     */
    override fun getType(item: BusStop, position: Int) = 0

    override fun createViewHolder(
        viewType: Int,
        parent: ViewGroup,
        inflater: LayoutInflater
    ): BaseViewHolder<BusStop> {
        // The parent supplies layout params, while attachToRoot false leaves adding the row to the
        // RecyclerView.
        return BusStopViewHolder(
            inflater.inflate(
                R.layout.row_bus_stop,
                parent,
                false
            )
        )
    }
}
