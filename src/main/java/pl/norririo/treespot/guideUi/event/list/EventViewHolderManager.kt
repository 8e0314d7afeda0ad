/*
 * Builds event rows for a list. The manager inflates row_event into an EventViewHolder, which
 * shows the event's name and the text produced by datesText.
 */
package pl.norririo.treespot.guideUi.event.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.guideCommon.event.Event

/**
 * Event rows: the name and the dates.
 */
class EventViewHolderManager : ViewHolderManager<Event>() {
    override fun createViewHolder(viewType: Int, parent: ViewGroup, inflater: LayoutInflater): BaseViewHolder<out Event> =
        EventViewHolder(inflater.inflate(R.layout.row_event, parent, false))

    /**
     * Every event uses the same single row type.
     */
    override fun getType(item: Event, position: Int) = 0
}

class EventViewHolder(itemView: View) : BaseViewHolder<Event>(itemView) {
    private val name: TextView = itemView.findViewById(R.id.item_name)
    private val dates: TextView = itemView.findViewById(R.id.event_dates)

    override fun bind(position: Int, entity: Event) {
        name.text = entity.name
        dates.text = entity.datesText()
    }
}

/**
 * "start" for a one-day event, "start – end" otherwise; empty without dates.
 */
fun Event.datesText(): String = when {
    // When only an end is known, it is shown alone.
    dateStart == null -> dateEnd.orEmpty()
    // When the start is A and the end is also A, the result is just A. When the start is A and the
    // end is B, the result is "A – B".
    dateEnd == null || dateEnd == dateStart -> dateStart
    else -> "$dateStart – $dateEnd"
}
