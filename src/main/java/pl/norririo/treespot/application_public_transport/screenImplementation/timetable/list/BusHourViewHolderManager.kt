/*
 * Creates row holders for a BusHour list; every item gets view type 0, so all rows share the
 * row_timetable layout and BusHourViewHolder.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.timetable.list

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.framework_public_transport.R
import pl.norririo.treespot.publicTransportCommon.busTime.model.BusHour

class BusHourViewHolderManager:ViewHolderManager<BusHour>(){
    override fun createViewHolder(
        viewType: Int,
        parent: ViewGroup,
        inflater: LayoutInflater,
    ): BaseViewHolder<BusHour> {
        // The parent only supplies layout params; with attachToRoot false the row is not added to
        // it here.
        return BusHourViewHolder(inflater.inflate(R.layout.row_timetable,parent,false))
    }

    override fun getType(item: BusHour, position: Int): Int = 0

}
