/*
 * Binds a header row of the bus line list by writing the header's title into the row's
 * bus_line_title text view.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.busLine.list

import android.view.View
import android.widget.TextView

import kotlinx.android.extensions.LayoutContainer

import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.treespot.framework_public_transport.R
import pl.norririo.treespot.publicTransportCommon.busLine.model.BusLineListItem

class BusLineHeaderViewHolder(override val containerView: View) :
    BaseViewHolder<BusLineListItem.BusLineHeader>(containerView), LayoutContainer {

    override fun bind(position: Int, entity: BusLineListItem.BusLineHeader) {
        // The text view is looked up again on every bind rather than kept in the holder.
        containerView.findViewById<TextView>(R.id.bus_line_title).text = entity.title
    }
}
