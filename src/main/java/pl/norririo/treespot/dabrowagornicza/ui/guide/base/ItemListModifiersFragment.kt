package pl.norririo.treespot.dabrowagornicza.ui.guide.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.commonUi.checkableText.CheckableTextGroup
import pl.norririo.treespot.componentCategories.CategoryHierarchyList
import pl.norririo.treespot.componentCategories.screen.CategoryListViewModel
import pl.norririo.treespot.componentCategories.viewHolder.checkable.CategoryHierarchyViewHolderManager
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.viewModel.SqlItemListViewModel

/**
 * The filters of a guide item list: the categories of [categoryType] to show (none checked shows
 * every item) and the order. Confirm loads the list with them; clear unchecks every category and
 * picks the default order. Subclasses give their binding's views, the list's view model and the
 * sort buttons.
 */
abstract class ItemListModifiersFragment(private val categoryType: CategoryType) : ModifiersFragment() {
    protected abstract val viewModel: SqlItemListViewModel<*, *>
    protected abstract val views: Views
    private val categoryListViewModel: CategoryListViewModel by viewModel()

    /**
     * The views of a filters binding.
     */
    protected class Views(
        val categoriesLayout: CategoryHierarchyList,
        val sortLayout: CheckableTextGroup,
        val clearButton: View,
        val confirmButton: View
    )

    /**
     * The id of the button of [sort], the list's first sort (null when it has none).
     */
    protected abstract fun sortButtonId(sort: ItemModifier.Sort?): Int

    /**
     * The sort of the checked button [buttonId].
     */
    protected abstract fun sortOf(buttonId: Int): ItemModifier.Sort

    /**
     * Called once the list is loaded with the confirmed filters.
     */
    protected abstract fun closeFilters()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.categoriesLayout.initialize(CategoryHierarchyViewHolderManager(layoutInflater))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            views.categoriesLayout.renderCategories(categoryListViewModel.getCategories(categoryType))
            viewModel.itemModifierData.observeSkipNull(viewLifecycleOwner, ::renderModifiers)
        }
        views.clearButton.onClick { renderModifiers(viewModel.defaultModifiers) }
        views.confirmButton.onClick {
            viewModel.loadWithModifiers(gatherModifiers())
            closeFilters()
        }
    }

    private fun renderModifiers(modifiers: List<ItemModifier>) {
        views.categoriesLayout.setCheckedCategoryIds(
            modifiers.filterIsInstance<ItemModifier.CategoryIds>().flatMap { it.categoryIds }
        )
        views.sortLayout.check(sortButtonId(modifiers.filterIsInstance<ItemModifier.Sort>().firstOrNull()))
    }

    override fun getDefaults(): List<ItemModifier> = viewModel.currentModifiers

    override fun getSnapshot(): List<ItemModifier> = viewModel.modifiersSnapshot

    /**
     * The list already shows its current modifiers; others (a snapshot) are loaded.
     */
    override fun loadForModifiers(modifiersToLoad: List<ItemModifier>) {
        if (modifiersToLoad != viewModel.currentModifiers) viewModel.loadWithModifiers(modifiersToLoad)
    }

    override fun saveSnapshot(snapshot: List<ItemModifier>) {
        viewModel.modifiersSnapshot = snapshot
    }

    override fun gatherModifiers(): List<ItemModifier> {
        val categoryIds = views.categoriesLayout.getCheckedCategoryIds()
        return listOf(sortOf(views.sortLayout.checkedRadioButtonId)) +
            if (categoryIds.isEmpty()) listOf() else listOf(ItemModifier.CategoryIds(categoryIds))
    }
}
