/*
 * Wraps a ListAdapter that diffs submitted lists with the item callback given to the constructor,
 * and takes its view types and view holders from the manager given to initialize. initialize must
 * run before submitList, because the adapter is a lateinit field. Each holder reports taps by
 * position, which the adapter maps to the item in its current list.
 */
package pl.norririo.library.lists.recyclerView.normal

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of items of type [T]: initialize gives it the view holder manager that draws the rows,
 * submitList the items (compared with [itemCallback]) and onRowClickedListener what a tap on a row
 * does with its item.
 */
open class NormalRecyclerView<T : Any>(
    context: Context,
    attrs: AttributeSet?,
    private val itemCallback: DiffUtil.ItemCallback<T>
) : RecyclerView(context, attrs) {

    private var rowClickedListener: ((T) -> Unit)? = null

    /**
     * Reading it before initialize throws UninitializedPropertyAccessException.
     */
    private lateinit var itemAdapter: ItemAdapter

    fun initialize(
        viewHolderManager: ViewHolderManager<T>,
        layoutManager: LayoutManager = LinearLayoutManager(context)
    ) {
        // A second call replaces the adapter, and with it the current list.
        itemAdapter = ItemAdapter(viewHolderManager)
        this.layoutManager = layoutManager
        adapter = itemAdapter
    }

    fun onRowClickedListener(listener: (T) -> Unit) {
        rowClickedListener = listener
    }

    /**
     * ListAdapter ignores a list that is the same instance as the current one, so a changed list
     * must be a new list to be shown.
     */
    fun submitList(items: MutableList<T>) = itemAdapter.submitList(items)

    private inner class ItemAdapter(
        private val viewHolderManager: ViewHolderManager<T>
    ) : ListAdapter<T, BaseViewHolder<T>>(itemCallback) {

        // The manager picks the type from the item and its position; the same type then comes back
        // to create.
        override fun getItemViewType(position: Int) = viewHolderManager.getType(getItem(position), position)

        @Suppress("UNCHECKED_CAST")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> =
            (viewHolderManager.create(viewType, parent) as BaseViewHolder<T>).also { holder ->
                holder.setOnClick { position -> rowClickedListener?.invoke(getItem(position)) }
            }

        override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) =
            holder.bindViewHolder(position, getItem(position))
    }
}
