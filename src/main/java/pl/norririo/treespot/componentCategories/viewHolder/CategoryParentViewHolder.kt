/*
 * Shows a parent category row with its name and icon. When the layout has a checkbox, that
 * checkbox is linked both ways to parent.isChecked. A change in the checkbox hands the new value
 * to setIsCheckedForAll and asks itemAdapter to redraw the parent at the position it was bound
 * with. This is the counterpart of the child holder, which updates the parent from its children.
 */
package pl.norririo.treespot.componentCategories.viewHolder

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import pl.norririo.library.lists.recyclerView.expandable.BaseExpandableRecyclerAdapter
import pl.norririo.library.lists.recyclerView.expandable.BaseParentViewHolder
import pl.norririo.treespot.componentCategories.R
import pl.norririo.treespot.componentCategories.viewEntity.CategoryHierarchyViewParent
import pl.norririo.treespot.guideCommon.category.checkable.CheckableCategoryChild

class CategoryParentViewHolder(
    itemView: View,
) : BaseParentViewHolder<CategoryHierarchyViewParent, CheckableCategoryChild>(itemView) {

    /**
     * Stays null until it is assigned from outside; until then, checkbox changes update the model
     * but do not refresh the row.
     */
    var itemAdapter: BaseExpandableRecyclerAdapter<CategoryHierarchyViewParent, CheckableCategoryChild>? =
        null

    override fun bind(position: Int, parent: CategoryHierarchyViewParent) {
        parent.parentCategory.let { category ->
            itemView.findViewById<TextView>(R.id.category_parent_name).text = category.name
            val icon = itemView.findViewById<ImageView>(R.id.category_parent_icon)
            parent.photo.load(icon).loadInto(icon)
        }
        // Layouts without a checkbox only show the icon and the name
        val checkbox = itemView.findViewById<CheckBox>(R.id.category_parent_checkbox) ?: return
        // Cleared before isChecked is set, so that restoring the bound state does not trigger a
        // listener left over from an earlier bind.
        checkbox.setOnCheckedChangeListener(null)
        checkbox.contentDescription =
            itemView.context.getString(R.string.category) + " " + parent.parentCategory.name
        checkbox.isChecked = parent.isChecked
        checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            parent.setIsCheckedForAll(isChecked)
            // Uses the position captured when bind ran.
            itemAdapter?.notifyParentChanged(position)
        }
    }
}
