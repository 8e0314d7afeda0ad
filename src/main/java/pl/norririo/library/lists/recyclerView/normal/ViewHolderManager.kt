package pl.norririo.library.lists.recyclerView.normal

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Picks the view type of each item and creates the row for each view type.
 */
abstract class ViewHolderManager<T> {

    abstract fun createViewHolder(viewType: Int, parent: ViewGroup, inflater: LayoutInflater): BaseViewHolder<out T>

    abstract fun getType(item: T, position: Int): Int

    fun create(viewType: Int, parent: ViewGroup): BaseViewHolder<out T> =
        createViewHolder(viewType, parent, LayoutInflater.from(parent.context))
}
