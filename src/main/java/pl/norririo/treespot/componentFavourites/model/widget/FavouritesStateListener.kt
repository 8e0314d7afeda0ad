package pl.norririo.treespot.componentFavourites.model.widget

import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * Told when the user has added an item to the favourites or removed it.
 */
interface FavouritesStateListener {
    fun onAdded(itemId: ItemId)
    fun onRemoved(itemId: ItemId)
}
