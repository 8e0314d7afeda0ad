package pl.norririo.treespot.componentCategories.viewHolder.noncheckable

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.norririo.treespot.componentCategories.CategoryHierarchyViewHolderCreator
import pl.norririo.treespot.componentCategories.R
import pl.norririo.treespot.componentCategories.viewHolder.CategoryChildViewHolder
import pl.norririo.treespot.componentCategories.viewHolder.CategoryParentViewHolder

/**
 * Rows with an icon and a name only: a tap on a child reports it to the list's click listeners.
 */
class CategoryHierarchyViewHolderManager(private val inflater: LayoutInflater) : CategoryHierarchyViewHolderCreator {
    override fun createParent(parent: ViewGroup) =
        CategoryParentViewHolder(inflater.inflate(R.layout.row_category_parent, parent, false))

    override fun createChild(parent: ViewGroup, onChildClick: () -> Unit) =
        CategoryChildViewHolder(inflater.inflate(R.layout.row_category_child, parent, false))
}
