/*
 * Wraps a ListAdapter whose view types and view holders come from the manager given to initialize.
 * Until initialize runs there is no adapter, and submitList does nothing. Each created holder
 * reports taps by position, which the adapter maps to the item in its current list and passes to
 * the click listener.
 */
package pl.norririo.library.lists.recyclerView.normal

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import pl.norririo.library.baseEntity.IdentifiableEntity
import pl.norririo.library.lists.recyclerView.system.DefaultItemCallback

/**
 * A list whose rows come from a [ViewHolderManager]; a tap on a row hands its item to the
 * listener set with [onRowClickedListener].
 */
open class ManagedRecyclerView<T : IdentifiableEntity>(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private var rowClicked: ((T) -> Unit)? = null
    private var listAdapter: ItemAdapter? = null

    fun initialize(manager: ViewHolderManager<T>, layoutManager: LayoutManager, snapHelper: SnapHelper? = null) {
        this.layoutManager = layoutManager
        // SnapHelper.attachToRecyclerView throws if a fling listener is already set, so clearing
        // it lets initialize run again with a new helper.
        onFlingListener = null
        snapHelper?.attachToRecyclerView(this)
        // The adapter is kept so submitList can reach it.
        listAdapter = ItemAdapter(manager).also { adapter = it }
    }

    fun onRowClickedListener(listener: (T) -> Unit) {
        rowClicked = listener
    }

    fun submitList(items: List<T>) {
        // ListAdapter diffs the new list in the background before updating the rows.
        listAdapter?.submitList(items)
    }

    private inner class ItemAdapter(private val manager: ViewHolderManager<T>) :
        ListAdapter<T, BaseViewHolder<T>>(DefaultItemCallback<T>()) {

        override fun getItemViewType(position: Int) = manager.getType(getItem(position), position)

        @Suppress("UNCHECKED_CAST")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            (manager.create(viewType, parent) as BaseViewHolder<T>).apply {
                // Set once per holder; the position is looked up at tap time, so the listener gets
                // the item shown now, even after rows have moved.
                setOnClick { position -> rowClicked?.invoke(getItem(position)) }
            }

        override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) =
            holder.bindViewHolder(position, getItem(position))
    }
}
