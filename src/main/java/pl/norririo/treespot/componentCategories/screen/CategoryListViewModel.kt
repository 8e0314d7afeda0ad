/*
 * A view model that loads the parent categories of one type from the repository and wraps each one
 * in a CategoryHierarchyViewParent with its own checkable children.
 */
package pl.norririo.treespot.componentCategories.screen

import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.componentCategories.viewEntity.CategoryHierarchyViewParent
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.category.repository.CategoryRepository

/**
 * Keeps no list of its own. Each getCategories call goes to the repository again and returns new
 * wrappers, so checks made on an earlier list are not carried over.
 */
class CategoryListViewModel(private val categoryRepository: CategoryRepository) : BaseCoroutineViewModel() {

    /**
     * The top-level categories of [type] with their children, none checked.
     */
    suspend fun getCategories(type: CategoryType): List<CategoryHierarchyViewParent> =
        categoryRepository.getParentCategories(type).map { CategoryHierarchyViewParent(it) }
}
