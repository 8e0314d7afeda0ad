package pl.norririo.treespot.treespotCommon.location

import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.library.coroutineLocation.provider.lastCachedLocation
import pl.norririo.library.coroutineLocation.provider.readLastLocation
import pl.norririo.library.coroutineLocation.state.LocationState

/**
 * Fills the location cache that lists read their distances from. Neither call asks for the
 * permission: without it the cache says NoPermission.
 */
object LocationCacheLoader {
    fun loadWithoutPermission() {
        readLastLocation(TreespotApplication.application)
    }

    fun loadIfNotCached() {
        if (lastCachedLocation !is LocationState.Success) loadWithoutPermission()
    }
}
