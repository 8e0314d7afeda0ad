package pl.norririo.treespot.componentCategories

import android.view.ViewGroup
import pl.norririo.treespot.componentCategories.viewHolder.CategoryChildViewHolder
import pl.norririo.treespot.componentCategories.viewHolder.CategoryParentViewHolder

/**
 * Makes the rows of a CategoryHierarchyList; onChildClick is what a tap on a checkable child
 * row does besides toggling it.
 */
interface CategoryHierarchyViewHolderCreator {
    fun createParent(parent: ViewGroup): CategoryParentViewHolder
    fun createChild(parent: ViewGroup, onChildClick: () -> Unit): CategoryChildViewHolder
}
