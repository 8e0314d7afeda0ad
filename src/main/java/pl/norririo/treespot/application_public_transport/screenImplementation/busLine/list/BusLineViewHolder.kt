/*
 * Shows one bus line row in a recycler list by writing the line's name into the row's text view
 * each time the holder is bound.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.busLine.list

import android.view.View
import android.widget.TextView
import kotlinx.android.extensions.LayoutContainer
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.treespot.framework_public_transport.R
import pl.norririo.treespot.publicTransportCommon.busLine.model.BusLineListItem

internal class BusLineViewHolder(override val containerView: View) : BaseViewHolder<BusLineListItem.BusLineItem>(containerView), LayoutContainer {

    override fun bind(position: Int, entity: BusLineListItem.BusLineItem) {
        // The text view is looked up on every bind, and no reference to it is kept.
        containerView.findViewById<TextView>(R.id.bus_line_name).text = entity.busLine.name
    }

}
