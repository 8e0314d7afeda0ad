/*
 * Uses the place list's PlaceViewHolder over row_place_on_trip, so the only difference from
 * PlaceViewHolderManager is the layout. Every place uses the same single row type.
 */
package pl.norririo.treespot.guideUi.place.onTrip

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideUi.R
import pl.norririo.treespot.guideUi.place.list.recyclerView.PlaceViewHolder

/**
 * Rows of the places on a trip: small cards with the place's photo and name.
 */
class OnTripPlaceViewHolderManager : ViewHolderManager<Place>() {
    override fun createViewHolder(viewType: Int, parent: ViewGroup, inflater: LayoutInflater): BaseViewHolder<out Place> =
        PlaceViewHolder(inflater.inflate(R.layout.row_place_on_trip, parent, false))

    override fun getType(item: Place, position: Int) = 0
}
