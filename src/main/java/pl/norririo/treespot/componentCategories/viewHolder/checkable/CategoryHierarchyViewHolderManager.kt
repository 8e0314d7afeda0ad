/*
 * Builds the category list rows from the checkable layouts. It passes onChildClick on to each
 * child holder, so the list's report of a tapped child reaches the holder; the non-checkable
 * creator drops that callback.
 */
package pl.norririo.treespot.componentCategories.viewHolder.checkable

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.norririo.treespot.componentCategories.CategoryHierarchyViewHolderCreator
import pl.norririo.treespot.componentCategories.R
import pl.norririo.treespot.componentCategories.viewHolder.CategoryChildViewHolder
import pl.norririo.treespot.componentCategories.viewHolder.CategoryParentViewHolder

/**
 * Rows with a checkbox, for choosing categories, e.g. to filter a list by them.
 */
class CategoryHierarchyViewHolderManager(private val inflater: LayoutInflater) : CategoryHierarchyViewHolderCreator {
    /**
     * Inflated with attachToRoot false, because the RecyclerView adds the row itself; the parent
     * is still given so the layout params from the XML apply.
     */
    override fun createParent(parent: ViewGroup) =
        CategoryParentViewHolder(inflater.inflate(R.layout.row_category_parent_checkable, parent, false))

    /**
     * The holder receives onChildClick, which the list uses to report the tapped child to its
     * listeners.
     */
    override fun createChild(parent: ViewGroup, onChildClick: () -> Unit) =
        CategoryChildViewHolder(inflater.inflate(R.layout.row_category_child_checkable, parent, false), onChildClick)
}
