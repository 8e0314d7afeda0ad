/*
 * A RecyclerView base whose adapter is built in setUp from a view holder manager and a diff
 * callback. Lists from submitList are diffed by ListAdapter. Each created holder reports taps by
 * position; the adapter turns the position into its item and passes it to the listener from
 * onRowClickedListener.
 */
package pl.norririo.treespot.publicTransportCommon.list

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager

/**
 * A list of rows made by a ViewHolderManager; a tapped row is handed to the row click listener.
 */
abstract class RowList<T : Any>(
    context: Context,
    attrs: AttributeSet?,
    private val itemCallback: DiffUtil.ItemCallback<T>
) : RecyclerView(context, attrs) {

    private var onRowClicked: ((T) -> Unit)? = null

    protected fun setUp(viewHolderManager: ViewHolderManager<out T>, layoutManager: LayoutManager) {
        this.layoutManager = layoutManager
        // The lambda reads onRowClicked on every tap, so a listener set or replaced after setUp is
        // still used.
        adapter = RowAdapter(viewHolderManager, itemCallback) { onRowClicked?.invoke(it) }
    }

    fun onRowClickedListener(listener: (T) -> Unit) {
        onRowClicked = listener
    }

    /**
     * Does nothing while no RowAdapter is attached, that is before setUp.
     */
    @Suppress("UNCHECKED_CAST")
    fun submitList(list: List<T>) {
        (adapter as? RowAdapter<T>)?.submitList(list)
    }

    private class RowAdapter<T : Any>(
        viewHolderManager: ViewHolderManager<out T>,
        itemCallback: DiffUtil.ItemCallback<T>,
        private val onClick: (T) -> Unit
    ) : ListAdapter<T, BaseViewHolder<T>>(itemCallback) {
        @Suppress("UNCHECKED_CAST")
        private val manager = viewHolderManager as ViewHolderManager<T>

        override fun getItemViewType(position: Int) = manager.getType(getItem(position), position)

        /**
         * Tap handling is wired once per created holder; getItem runs at tap time, so the item now
         * at that position is passed.
         */
        @Suppress("UNCHECKED_CAST")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            (manager.create(viewType, parent) as BaseViewHolder<T>).also { holder ->
                holder.setOnClick { position -> onClick(getItem(position)) }
            }

        override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) =
            holder.bindViewHolder(position, getItem(position))
    }
}
