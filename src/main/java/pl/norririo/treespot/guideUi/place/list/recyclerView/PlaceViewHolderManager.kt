/*
 * Makes place list rows. Every place gets the same row type and is shown by a PlaceViewHolder over
 * row_place, inflated unattached so that the list adds the row itself.
 */
package pl.norririo.treespot.guideUi.place.list.recyclerView

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideUi.R

class PlaceViewHolderManager : ViewHolderManager<Place>() {
    override fun createViewHolder(viewType: Int, parent: ViewGroup, inflater: LayoutInflater): BaseViewHolder<out Place> =
        PlaceViewHolder(inflater.inflate(R.layout.row_place, parent, false))

    override fun getType(item: Place, position: Int) = 0
}
