package pl.norririo.treespot.guideModel.trip.list

import pl.norririo.library.android_utils_library.location.toLatLngAlt
import pl.norririo.library.coroutineLocation.provider.getLastCachedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.trip.Trip

/**
 * The modifiers that SQL cannot apply: sorting by distance puts the trips starting nearest first
 * from the last cached location, and leaves the order as loaded while no location is known.
 */
class TripModifierHandler {
    fun handle(itemModifiers: List<ItemModifier>, items: List<Trip>): List<Trip> {
        if (ItemModifier.Sort.Distance !in itemModifiers) return items
        val location = (getLastCachedLocation() as? LocationState.Success)?.location?.toLatLngAlt() ?: return items
        return items.sortedBy { location.distanceToPoint(it.position) }
    }
}

/**
 * For ItemSqlBuilder.filterByType: items that are trips.
 */
val TripTypeFilter: FilterOption = FilterOption.EQ("item.type", CategoryType.TRIP)
