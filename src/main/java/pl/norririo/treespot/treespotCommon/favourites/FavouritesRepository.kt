package pl.norririo.treespot.treespotCommon.favourites

import android.content.Context
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * The user's favourite guide items, kept in the app's preferences so they stay across starts,
 * newest first.
 */
class FavouritesRepository(context: Context) {
    private val preferences = context.getSharedPreferences("favourites", Context.MODE_PRIVATE)
    private val changes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * Emits after each change of the favourites.
     */
    val observeChanges: SharedFlow<Unit> = changes

    fun getFavourites(): List<ItemId> =
        preferences.getString(KEY, "").orEmpty().split(',').filter { it.isNotEmpty() }.map { ItemId(it.toInt()) }

    fun isInFavourites(itemId: ItemId) = itemId in getFavourites()

    fun add(itemId: ItemId) = save(listOf(itemId) + (getFavourites() - itemId))

    fun remove(itemId: ItemId) = save(getFavourites() - itemId)

    private fun save(favourites: List<ItemId>) {
        preferences.edit().putString(KEY, favourites.joinToString(",") { it.rawValue.toString() }).apply()
        changes.tryEmit(Unit)
    }

    private companion object {
        const val KEY = "favourite_item_ids"
    }
}
