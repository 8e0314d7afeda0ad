/*
 * Reads and changes one item's favourite state in the repository and publishes it through two
 * LiveData streams: isInFavouritesData for the current state and changeData for the toggle events.
 * The item id is passed in on each call rather than stored. The state stream has no value until
 * load or toggle has run.
 */
package pl.norririo.treespot.componentFavourites.model.widget

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.liveData.changeValue
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.widgetModel.BaseWidgetModel
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.treespotCommon.favourites.FavouritesRepository

/**
 * Whether one item is in the favourites, and the toggle that adds or removes it.
 */
class FavouritesWidgetModel(
    private val favouritesRepository: FavouritesRepository,
    lifecycleOwner: LifecycleOwner
) : BaseWidgetModel(lifecycleOwner) {

    private val mutableIsInFavouritesData = MutableLiveData<Boolean>()
    val isInFavouritesData: LiveData<Boolean> = mutableIsInFavouritesData

    private val mutableChangeData = MutableLiveData<LifecycledObject<Change>>()

    /**
     * One event per toggle.
     */
    val changeData: LiveData<LifecycledObject<Change>> = mutableChangeData

    fun load(itemId: ItemId) {
        // Asks the repository each time rather than caching, so a change made elsewhere shows up
        // after the next load.
        mutableIsInFavouritesData.changeValue(favouritesRepository.isInFavourites(itemId))
    }

    fun toggle(itemId: ItemId) {
        // The branch is chosen from the repository's current answer, not from the LiveData value,
        // so a toggle before any load still works. For example, an item not yet stored is added
        // and an Added event is posted.
        if (favouritesRepository.isInFavourites(itemId)) {
            favouritesRepository.remove(itemId)
            mutableChangeData.postEvent(Change.Removed(itemId))
        } else {
            favouritesRepository.add(itemId)
            mutableChangeData.postEvent(Change.Added(itemId))
        }
        // Reloads after the change, so isInFavouritesData follows the repository and observers see
        // the new state.
        load(itemId)
    }

    /**
     * Carries the item id, so a listener can tell which item changed.
     */
    sealed class Change {
        data class Added(val itemId: ItemId) : Change()
        data class Removed(val itemId: ItemId) : Change()
    }
}
