package pl.norririo.treespot.componentFavourites.ui

import androidx.lifecycle.LifecycleOwner
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.componentFavourites.model.widget.FavouritesStateListener
import pl.norririo.treespot.componentFavourites.model.widget.FavouritesWidgetModel
import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * Joins a favourites button to its model for one item: the button shows whether the item is in
 * the favourites, a tap toggles it and the listener hears of the change.
 */
class FavouritesWidget(
    private val widget: FavouritesView,
    private val widgetModel: FavouritesWidgetModel,
    private val itemId: ItemId,
    private val listener: FavouritesStateListener
) {
    fun startListening(lifecycleOwner: LifecycleOwner) {
        widgetModel.isInFavouritesData.observeSkipNull(lifecycleOwner) { widget.isInFavourites = it }
        widgetModel.changeData.observeEvent(lifecycleOwner) { change ->
            when (change) {
                is FavouritesWidgetModel.Change.Added -> listener.onAdded(change.itemId)
                is FavouritesWidgetModel.Change.Removed -> listener.onRemoved(change.itemId)
            }
        }
        widget.onClick { widgetModel.toggle(itemId) }
        widgetModel.load(itemId)
    }
}
