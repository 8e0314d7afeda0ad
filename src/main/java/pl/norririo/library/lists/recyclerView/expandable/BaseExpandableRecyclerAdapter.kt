/*
 * Flattens parents and the children of expanded parents into one row list, which every position
 * lookup, view type and bind goes through. Tapping a parent row toggles its position in the
 * expanded set, rebuilds the rows, then tells RecyclerView which range was inserted or removed.
 * Example: parents A (2 children) and B (1) with A expanded give rows [(0,-1), (0,0), (0,1),
 * (1,-1)]; tapping A removes rows 1 to 2.
 */
package pl.norririo.library.lists.recyclerView.expandable

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * Shows parents, each followed by its children while it is expanded. Tapping a parent row
 * expands or collapses it; all parents start collapsed.
 */
abstract class BaseExpandableRecyclerAdapter<P, C> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var parents: List<P> = emptyList()
    /**
     * Holds positions in parents, so it is only meaningful for the current list.
     */
    private val expandedParents = mutableSetOf<Int>()

    /** Rows as (parent position, child position); a parent row has child position -1. */
    private var rows: List<Pair<Int, Int>> = emptyList()

    /**
     * Called again on every rebuild, bind and toggle; a parent's child count must not change while
     * it is expanded, or the notified ranges stop matching the rows.
     */
    abstract fun getChildren(parent: P): List<C>

    abstract fun onCreateParentViewHolder(parent: ViewGroup): BaseParentViewHolder<P, C>

    abstract fun onCreateChildViewHolder(parent: ViewGroup): BaseChildViewHolder<P, C>

    fun setParents(parents: List<P>) {
        this.parents = parents
        // Old positions refer to the previous list, so all parents start collapsed again.
        expandedParents.clear()
        updateRows()
        notifyDataSetChanged()
    }

    /**
     * Rebinds the parent at [parentPosition] and its shown children.
     */
    fun notifyParentChanged(parentPosition: Int) {
        // A linear search for the parent's own row; an unknown position does nothing.
        val start = rows.indexOf(parentPosition to PARENT)
        if (start == -1) return
        val shownChildren = if (parentPosition in expandedParents) getChildren(parents[parentPosition]).size else 0
        notifyItemRangeChanged(start, 1 + shownChildren)
    }

    private fun toggleParent(parentPosition: Int) {
        val start = rows.indexOf(parentPosition to PARENT)
        if (start == -1) return
        val count = getChildren(parents[parentPosition]).size
        // remove returns true only if the parent was expanded, which picks the collapse branch.
        if (expandedParents.remove(parentPosition)) {
            // The rows are rebuilt before notifying, because RecyclerView reads getItemCount and
            // the rows as soon as it is notified.
            updateRows()
            notifyItemRangeRemoved(start + 1, count)
        } else {
            expandedParents.add(parentPosition)
            updateRows()
            notifyItemRangeInserted(start + 1, count)
        }
    }

    /**
     * The child shown at adapter [position], null for a parent row.
     */
    fun getChildAt(position: Int): C? = rows.getOrNull(position)
        ?.takeIf { it.second != PARENT }
        ?.let { (parentPosition, childPosition) -> getChildren(parents[parentPosition])[childPosition] }

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int) = if (rows[position].second == PARENT) TYPE_PARENT else TYPE_CHILD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_PARENT) {
            onCreateParentViewHolder(parent).also { holder ->
                holder.itemView.setOnClickListener {
                    val position = holder.bindingAdapterPosition
                    // Clicks on a row whose position is not known yet, such as during a layout
                    // change, are ignored.
                    if (position != RecyclerView.NO_POSITION) toggleParent(rows[position].first)
                }
            }
        } else {
            onCreateChildViewHolder(parent)
        }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A child position of -1 marks the parent's own row.
        val (parentPosition, childPosition) = rows[position]
        val parent = parents[parentPosition]
        if (childPosition == PARENT) {
            (holder as BaseParentViewHolder<P, C>).bind(parentPosition, parent)
        } else {
            (holder as BaseChildViewHolder<P, C>)
                .bind(parentPosition, childPosition, parent, getChildren(parent)[childPosition])
        }
    }

    private fun updateRows() {
        rows = parents.flatMapIndexed { parentPosition, parent ->
            val children = if (parentPosition in expandedParents) getChildren(parent).indices.toList() else emptyList()
            // Each parent's row comes directly before its shown children.
            listOf(parentPosition to PARENT) + children.map { parentPosition to it }
        }
    }

    private companion object {
        /**
         * -1 is never a valid child index, so it cannot be mistaken for a child row.
         */
        const val PARENT = -1
        const val TYPE_PARENT = 0
        const val TYPE_CHILD = 1
    }
}
