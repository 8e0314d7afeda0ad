/*
 * Creates the rows for a list of bus direction groups. It inflates the group row layout and gives
 * each new holder the direction-click callback passed to this manager.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.busDirectionGroup

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.framework_public_transport.R
import pl.norririo.treespot.publicTransportCommon.busDirection.model.BusDirection
import pl.norririo.treespot.publicTransportCommon.busDirection.model.BusDirectionGroup

class BusDirectionGroupViewHolderManager(
        val onBusDirectionClick: (BusDirection) -> Unit
) : ViewHolderManager<BusDirectionGroup>() {

    /**
     * Every group gets view type 0, so all rows share one layout and one holder class.
     */
    override fun getType(item: BusDirectionGroup, position: Int): Int {
        return 0
    }

    override fun createViewHolder(viewType: Int, parent: ViewGroup, inflater: LayoutInflater):
            BaseViewHolder<BusDirectionGroup> {
        val view = inflater.inflate(R.layout.row_bus_direction_group, parent, false)
        // The lambda calls the manager's callback when a tap happens, so clicks from every holder
        // reach that same callback.
        return BusDirectionGroupViewHolder(view, { onBusDirectionClick(it) })
    }
}
