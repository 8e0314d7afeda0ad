/*
 * Makes trip list rows. Every trip gets the same row type and is shown by a TripViewHolder over
 * row_trip, inflated unattached so that the list adds the row itself.
 */
package pl.norririo.treespot.guideUi.trip.list

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.guideCommon.trip.Trip
import pl.norririo.treespot.guideUi.R

class TripViewHolderManager : ViewHolderManager<Trip>() {
    override fun createViewHolder(viewType: Int, parent: ViewGroup, inflater: LayoutInflater): BaseViewHolder<out Trip> =
        TripViewHolder(inflater.inflate(R.layout.row_trip, parent, false))

    override fun getType(item: Trip, position: Int) = 0
}
