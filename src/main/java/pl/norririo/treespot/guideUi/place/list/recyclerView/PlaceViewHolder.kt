/*
 * Binds a Place into a list row, filling the category icon, main image, name and the distance from
 * the device's last cached location. The location and category views are looked up as nullable, so
 * the row layout may leave them out. When a layout does, the matching step is skipped, which lets
 * one holder serve layouts with or without those views.
 */
package pl.norririo.treespot.guideUi.place.list.recyclerView

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import pl.norririo.library.android_utils_library.location.toLatLngAlt
import pl.norririo.library.coroutineLocation.provider.getLastCachedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.treespot.commonUi.LocationView
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideUi.R
import pl.norririo.treespot.guideUi.item.loadItemImage
import pl.norririo.treespot.treespotCommon.baseItem.loadItemName

class PlaceViewHolder(itemView: View) : BaseViewHolder<Place>(itemView) {

    private val itemImage: ImageView = itemView.findViewById(R.id.item_image)

    private val itemName: TextView = itemView.findViewById(R.id.item_name)

    /**
     * Nullable because findViewById returns null when the inflated layout has no view with this
     * id.
     */
    private val locationView: LocationView? = itemView.findViewById(R.id.item_location_info)

    private val itemCategoryImage: ImageView? = itemView.findViewById(R.id.item_category_image)

    override fun bind(position: Int, entity: Place) {
        loadCategoryImage(entity)
        loadItemImage(entity, itemImage)
        loadItemName(entity, itemName)
        // The distance is computed only when the cached location state is Success. Any other state
        // passes null to setDistance instead of a number.
        locationView?.setDistance(
            getLastCachedLocation()
                .let { locationState -> (locationState as? LocationState.Success)?.location }
                ?.toLatLngAlt()
                ?.distanceToPoint(entity.position)
        )
    }

    private fun loadCategoryImage(entity: Place) {
        itemCategoryImage ?: return
        entity.getCategoryPhoto(ImageSize.MEDIUM)
            .load(itemCategoryImage)
            .loadInto(itemCategoryImage)
    }


}
