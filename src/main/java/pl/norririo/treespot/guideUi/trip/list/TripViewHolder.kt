/*
 * Binds a Trip into a list row: category icon, length and duration labels, main image, name,
 * difficulty icon and distance from the device's last cached location. bind runs each helper in
 * turn, and each helper writes to its own views, so their order does not change the result. Views
 * looked up as nullable are optional in the row layout, and the helpers that use them return early
 * when the view is absent.
 */
package pl.norririo.treespot.guideUi.trip.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import kotlin.time.DurationUnit
import pl.norririo.library.android_utils_library.location.toLatLngAlt
import pl.norririo.library.coroutineLocation.provider.getLastCachedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.units.duration.extensions.toStringMinute
import pl.norririo.library.view_utils_library.showView
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.treespot.commonUi.LocationView
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.modifier.TripDifficulty
import pl.norririo.treespot.guideCommon.trip.Trip
import pl.norririo.treespot.guideUi.R
import pl.norririo.treespot.guideUi.item.loadItemImage
import pl.norririo.treespot.treespotCommon.baseItem.loadItemName

class TripViewHolder(itemView: View) : BaseViewHolder<Trip>(itemView) {

    private val itemImage: ImageView = itemView.findViewById(R.id.item_image)

    private val itemName: TextView = itemView.findViewById(R.id.item_name)

    private val locationView: LocationView? = itemView.findViewById(R.id.item_location_info)

    private val itemCategoryImage: ImageView? = itemView.findViewById(R.id.item_category_image)

    private val tripLength: TextView = itemView.findViewById(R.id.trip_length)

    private val tripDuration: TextView = itemView.findViewById(R.id.trip_duration)

    private val tripDifficulty: ImageView? = itemView.findViewById(R.id.item_difficulty_icon)

    override fun bind(position: Int, entity: Trip) {
        loadCategoryImage(entity)
        loadTripAttributes(entity)
        loadItemImage(entity, itemImage)
        loadItemName(entity, itemName)
        loadDifficulty(entity.difficulty)
        // The cached location reaches distanceToPoint only when the state is Success. Otherwise
        // null is passed to setDistance.
        locationView?.setDistance(
            getLastCachedLocation()
                .let { locationState -> (locationState as? LocationState.Success)?.location }
                ?.toLatLngAlt()
                ?.distanceToPoint(entity.position)
        )
    }

    private fun loadTripAttributes(entity: Trip) {
        // Each branch sets visibility explicitly because a recycled holder keeps the label state
        // of the trip it showed before. A distance of 0 m, or any negative value, hides the label
        // instead of showing it.
        if (entity.distance.inMeters > 0)
            tripLength.run {
                text = entity.distance.toStringKmMetres()
                showView()
            }
        else
            tripLength.hideView()
        // Duration is compared as seconds in a Double, so any positive length shows the label,
        // even one below a second: 500 ms gives 0.5, which passes the check.
        if (entity.duration.toDouble(DurationUnit.SECONDS) > 0)
            tripDuration.run {
                text = entity.duration.toStringMinute()
                showView()
            }
        else
            tripDuration.hideView()
    }

    private fun loadDifficulty(difficulty: TripDifficulty) {
        tripDifficulty ?: return
        // Only EASY, MEDIUM and HARD map to a drawable. Any other value sets no image on the icon.
        when (difficulty) {
            TripDifficulty.EASY -> tripDifficulty.setImageResource(R.drawable.trip_difficulty_easy)
            TripDifficulty.MEDIUM -> tripDifficulty.setImageResource(R.drawable.trip_difficulty_medium)
            TripDifficulty.HARD -> tripDifficulty.setImageResource(R.drawable.trip_difficulty_hard)
            else -> {}
        }
    }

    private fun loadCategoryImage(entity: Trip) {
        itemCategoryImage ?: return
        entity.getCategoryPhoto(ImageSize.MEDIUM)
            .load(itemCategoryImage)
            .loadInto(itemCategoryImage)
    }


}
