package pl.norririo.library.lists.recyclerView.system

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

import pl.norririo.library.baseEntity.IdentifiableEntity

/**
 * Items are the same when equalsById says so; their contents are the same when they are equal.
 */
class DefaultItemCallback<T : IdentifiableEntity> : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem.equalsById(newItem)

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}
