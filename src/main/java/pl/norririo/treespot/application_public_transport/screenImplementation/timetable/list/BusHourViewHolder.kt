/*
 * Fills one timetable row view with a BusHour's hour and minute text.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.timetable.list

import android.view.View
import android.widget.TextView
import kotlinx.android.extensions.LayoutContainer
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.treespot.framework_public_transport.R
import pl.norririo.treespot.publicTransportCommon.busTime.model.BusHour

class BusHourViewHolder(override val containerView: View) : BaseViewHolder<BusHour>(containerView),
    LayoutContainer {
    override fun bind(position: Int, entity: BusHour) {
        // Both views are looked up by id on every bind, so each row layout must contain hour and
        // minuteList TextViews.
        containerView.findViewById<TextView>(R.id.hour).text = entity.hour
        containerView.findViewById<TextView>(R.id.minuteList).text = entity.minute
    }
}
