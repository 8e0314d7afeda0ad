/*
 * Adapts a paged list to a RecyclerView, with DiffUtil computing the changes. A ViewHolderManager
 * gives each item's view type and creates the holder for it, and each created holder routes clicks
 * to onViewClicked unless clicks are disabled. Bind calls pass the item at a position to its
 * holder and skip null placeholders.
 */
package pl.norririo.treespot.publicTransportRepository

import android.view.ViewGroup

import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil

import pl.norririo.library.baseEntity.IdentifiableEntity
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.library.lists.recyclerView.system.DefaultItemCallback

/**
 * Generic Adapter with DiffUtils which support multiple ViewHolder
 */
open class DifferentialPagedAdapter<T : IdentifiableEntity>(
    viewHolderManager: ViewHolderManager<out T>,
    diffCallback: DiffUtil.ItemCallback<T> = DefaultItemCallback(),
    val disableClicks: Boolean = false
) : PagedListAdapter<T,BaseViewHolder<T>>(diffCallback) {
    /**
     * The cast lets the manager, taken with an out-projected type, also accept T items in getType.
     */
    @Suppress("UNCHECKED_CAST")
    private val viewHolderManager = viewHolderManager as ViewHolderManager<T>

    var items : PagedList<T>? = null
        private set

    override fun submitList(pagedList: PagedList<T>?) {
        // An empty list leaves items null, so callers can test items for null rather than for
        // emptiness.
        items = pagedList?.takeIf { !it.isEmpty() }
        super.submitList(pagedList)
    }
    /**
     * Returns null instead of throwing when the position is outside the current list.
     */
    fun getItemOnPosition(position: Int) = try { getItem(position) } catch (exception: IndexOutOfBoundsException) { null }

    var onViewClicked : ((position: Int, viewType: Int, item: T)->Unit)?=null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        @Suppress("UNCHECKED_CAST")
        return (viewHolderManager
            .create(viewType, parent) as BaseViewHolder<T>)
            .also {
                // The item is read at click time, so clicking a placeholder position does nothing.
                if(disableClicks) it.setOnClick(null)
                else it.setOnClick { position ->
                    getItem(position)?.let { item ->
                        onViewClicked?.invoke(position,viewType,item)
                    }
                }
            }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        getItem(position)?.let {
            holder.bindViewHolder(position, it)
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<T>,
        position: Int,
        payloads: MutableList<Any>) {
        // An empty payload list means a full rebind, so it falls back to the two-argument bind.
        if (payloads.isNotEmpty()) {
             getItem(position)?.let { holder.bindWithPayload(position, it, payloads) }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    /**
     * Placeholders have no item, so they get the base class's default view type.
     */
    override fun getItemViewType(position: Int): Int = getItem(position)?.let { i->
        viewHolderManager.getType(i, position)
    } ?: super.getItemViewType(position)
}
