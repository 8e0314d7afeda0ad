/*
 * Shows one child category row of an expandable list with its icon and name. When the layout has a
 * checkbox, that checkbox is tied to the child's checked flag. Tapping anywhere on the row toggles
 * the checkbox and then calls the optional onClick callback. The checkbox listener writes the new
 * value into the child and may update the parent's flag, asking itemAdapter to redraw that parent
 * row.
 */
package pl.norririo.treespot.componentCategories.viewHolder

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import pl.norririo.library.lists.recyclerView.expandable.BaseChildViewHolder
import pl.norririo.library.lists.recyclerView.expandable.BaseExpandableRecyclerAdapter
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.componentCategories.R
import pl.norririo.treespot.componentCategories.viewEntity.CategoryHierarchyViewParent
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.category.checkable.CheckableCategoryChild

class CategoryChildViewHolder(
    itemView: View,
    val onClick: (() -> Unit)? = null,
) : BaseChildViewHolder<CategoryHierarchyViewParent, CheckableCategoryChild>(itemView) {

    /**
     * Assigned from outside after construction; while it is null, checkbox changes still update
     * the model, but no parent row refresh is requested.
     */
    var itemAdapter: BaseExpandableRecyclerAdapter<CategoryHierarchyViewParent, CheckableCategoryChild>? =
        null

    override fun bind(
        parentPosition: Int,
        childPosition: Int,
        parent: CategoryHierarchyViewParent,
        child: CheckableCategoryChild
    ) {
        val category = child.child
        itemView.apply {
            category.getIconPhoto(ImageSize.MEDIUM).load(this).loadInto(
                findViewById<ImageView>(R.id.category_child_icon)
            )
            findViewById<TextView>(R.id.category_child_name).text = category.name
        }
        // Layouts without a checkbox only show the icon and the name
        val checkbox = itemView.findViewById<CheckBox>(R.id.category_child_checkbox) ?: return
        // The old listener is cleared before isChecked is restored, so that binding a recycled
        // holder does not fire the previous row's listener and overwrite that row's data.
        checkbox.setOnCheckedChangeListener(null)
        checkbox.isChecked = child.isChecked
        checkbox.contentDescription =
            itemView.context.getString(R.string.subcategory) + " " + category.name
        // The click only flips the checkbox, so the model update runs through the checked-change
        // listener set below.
        itemView.onClick {
            checkbox.isChecked = !checkbox.isChecked
            onClick?.invoke()
        }
        checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            child.isChecked = isChecked

            // The parent flag changes only when allChildrenChecked or noneChildrenChecked is true;
            // in any other case it keeps its value and no parent refresh is sent.
            if (parent.allChildrenChecked) {
                parent.isChecked = true
                itemAdapter?.notifyParentChanged(parentPosition)
            }
            if (parent.noneChildrenChecked) {
                parent.isChecked = false
                itemAdapter?.notifyParentChanged(parentPosition)
            }
        }
    }
}
