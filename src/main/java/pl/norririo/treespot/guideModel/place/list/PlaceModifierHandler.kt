package pl.norririo.treespot.guideModel.place.list

import pl.norririo.library.android_utils_library.location.toLatLngAlt
import pl.norririo.library.coroutineLocation.provider.getLastCachedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.place.Place

/**
 * The modifiers that SQL cannot apply: sorting by distance puts the nearest places first from the
 * last cached location, and leaves the order as loaded while no location is known.
 */
class PlaceModifierHandler {
    fun handle(modifiers: List<ItemModifier>, places: List<Place>): List<Place> {
        if (ItemModifier.Sort.Distance !in modifiers) return places
        val location = (getLastCachedLocation() as? LocationState.Success)?.location?.toLatLngAlt() ?: return places
        return places.sortedBy { location.distanceToPoint(it.position) }
    }
}

/**
 * For ItemSqlBuilder.filterByType: items that are places.
 */
val String.isPlace: FilterOption
    get() = FilterOption.EQ(this, CategoryType.PLACE)
