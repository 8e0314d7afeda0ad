/*
 * Binds one bus direction row by writing the names of its first and last stops into the row's two
 * text views.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.busDirection.list

import android.view.View
import android.widget.TextView
import kotlinx.android.extensions.LayoutContainer
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.treespot.framework_public_transport.R
import pl.norririo.treespot.publicTransportCommon.busDirection.model.BusDirection

class BusDirectionViewHolder(
        override val containerView: View
) : BaseViewHolder<BusDirection>(containerView), LayoutContainer {

    /**
     * position is unused. A null stop leaves its text view empty, since the safe call yields null
     * and TextView shows null text as empty.
     */
    override fun bind(position: Int, entity: BusDirection) {
        containerView.findViewById<TextView>(R.id.first_stop_name).text = entity.firstBusStop?.name
        containerView.findViewById<TextView>(R.id.last_stop_name).text = entity.lastBusStop?.name
    }
}
