package pl.norririo.treespot.componentCategories

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pl.norririo.library.lists.recyclerView.expandable.BaseExpandableRecyclerAdapter
import pl.norririo.treespot.componentCategories.viewEntity.CategoryHierarchyViewParent
import pl.norririo.treespot.componentCategories.viewHolder.CategoryChildViewHolder
import pl.norririo.treespot.guideCommon.category.Category
import pl.norririo.treespot.guideCommon.category.checkable.CheckableCategoryChild

/**
 * Parent categories that open to show their children. A tap on a child row reports the child
 * category to the click listeners; with checkable rows it also toggles the child.
 */
class CategoryHierarchyList @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private val clickListeners = mutableListOf<(Category.Child) -> Unit>()
    private var categories: List<CategoryHierarchyViewParent> = listOf()
    private lateinit var categoryAdapter: Adapter

    fun initialize(creator: CategoryHierarchyViewHolderCreator) {
        categoryAdapter = Adapter(creator)
        layoutManager = LinearLayoutManager(context)
        adapter = categoryAdapter
    }

    fun renderCategories(categories: List<CategoryHierarchyViewParent>) {
        this.categories = categories
        categoryAdapter.setParents(categories)
    }

    fun addOnClickListener(listener: (Category.Child) -> Unit) {
        clickListeners.add(listener)
    }

    /**
     * The ids of the checked child categories, in list order.
     */
    fun getCheckedCategoryIds(): List<Int> =
        categories.flatMap { parent -> parent.childList.filter { it.isChecked }.map { it.child.id } }

    /**
     * Checks exactly the children whose ids are given, and the parents all of whose children are.
     */
    fun setCheckedCategoryIds(categoryIds: List<Int>) {
        categories.forEach { parent ->
            parent.childList.forEach { it.isChecked = it.child.id in categoryIds }
            parent.isChecked = parent.childList.isNotEmpty() && parent.allChildrenChecked
        }
        categoryAdapter.notifyDataSetChanged()
    }

    private inner class Adapter(private val creator: CategoryHierarchyViewHolderCreator) :
        BaseExpandableRecyclerAdapter<CategoryHierarchyViewParent, CheckableCategoryChild>() {

        override fun getChildren(parent: CategoryHierarchyViewParent) = parent.childList

        override fun onCreateParentViewHolder(parent: ViewGroup) =
            creator.createParent(parent).also { it.itemAdapter = this }

        override fun onCreateChildViewHolder(parent: ViewGroup): CategoryChildViewHolder {
            lateinit var holder: CategoryChildViewHolder
            holder = creator.createChild(parent) { onChildClicked(holder) }
            holder.itemAdapter = this
            // Rows without a checkbox keep this handler; checkable rows replace it in bind with
            // one that toggles the child and then calls onChildClick.
            holder.itemView.setOnClickListener { onChildClicked(holder) }
            return holder
        }

        private fun onChildClicked(holder: ViewHolder) {
            val child = getChildAt(holder.bindingAdapterPosition) ?: return
            clickListeners.forEach { it(child.child) }
        }
    }
}
