package pl.norririo.treespot.publicTransportCommon.busTime.list

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DiffUtil
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.publicTransportCommon.busTime.model.BusHour
import pl.norririo.treespot.publicTransportCommon.list.RowList

/** The hours of a timetable, each with its minutes; an hour is the same row when its hour is. */
class BusHourList(context: Context, attrs: AttributeSet? = null) :
    RowList<BusHour>(context, attrs, object : DiffUtil.ItemCallback<BusHour>() {
        override fun areItemsTheSame(oldItem: BusHour, newItem: BusHour) = oldItem.hour == newItem.hour

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: BusHour, newItem: BusHour) = oldItem == newItem
    }) {
    fun initialize(manager: ViewHolderManager<out BusHour>, layoutManager: LayoutManager) =
        setUp(manager, layoutManager)
}
