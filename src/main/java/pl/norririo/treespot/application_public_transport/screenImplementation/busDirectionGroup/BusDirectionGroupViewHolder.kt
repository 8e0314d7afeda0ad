/*
 * Binds one row of a bus line group list: shows the line name and fills a nested list with that
 * group's directions. A tap on a direction is passed to the callback the owning manager gave this
 * holder.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.busDirectionGroup

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.row_bus_direction_group.view.*
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.treespot.application_public_transport.screenImplementation.busDirection.list.BusDirectionViewHolderManager
import pl.norririo.treespot.publicTransportCommon.busDirection.model.BusDirection
import pl.norririo.treespot.publicTransportCommon.busDirection.model.BusDirectionGroup

class BusDirectionGroupViewHolder(
        override val containerView: View,
        val onBusDirectionClick: (BusDirection) -> Unit
) : BaseViewHolder<BusDirectionGroup>(containerView), LayoutContainer {

    override fun bind(position: Int, entity: BusDirectionGroup) {
        with(containerView) {
            bus_line_name.text = entity.busLine.name
            // This runs on every bind, including binds of recycled rows, so the nested list is set
            // up again each time before its rows are replaced.
            bus_direction_list.initialize(BusDirectionViewHolderManager(), LinearLayoutManager(context))
            bus_direction_list.onRowClickedListener {
                onBusDirectionClick(it)
            }
            // toMutableList hands the nested list its own copy of the group's directions.
            bus_direction_list.submitList(entity.busDirections.toMutableList())
        }
    }
}
