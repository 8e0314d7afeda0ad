package pl.norririo.treespot.dabrowagornicza.ui.guide.place.modifiers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.componentCategories.screen.CategoryListViewModel
import pl.norririo.treespot.componentCategories.viewHolder.checkable.CategoryHierarchyViewHolderManager
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.databinding.FragmentPlaceModifiersBinding
import pl.norririo.treespot.dabrowagornicza.ui.guide.base.ModifiersFragment
import pl.norririo.treespot.dabrowagornicza.ui.guide.place.list.PlaceListFragment
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideModel.place.list.PlaceListViewModel

/**
 * The place list's filters: the categories to show (none checked shows every place) and the order.
 * Confirm loads the list with them; clear unchecks every category and picks the default order.
 */
class PlaceModifiersFragment : ModifiersFragment() {
    private val viewBinding by lazyFragment { FragmentPlaceModifiersBinding.inflate(layoutInflater) }
    private val viewModel: PlaceListViewModel by createViewModelLazy(
        PlaceListViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_places).viewModelStore },
        { KoinViewModelFactory(null, null) }
    )
    private val categoryListViewModel: CategoryListViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.categoriesLayout.initialize(CategoryHierarchyViewHolderManager(layoutInflater))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewBinding.categoriesLayout.renderCategories(categoryListViewModel.getCategories(CategoryType.PLACE))
            viewModel.itemModifierData.observeSkipNull(viewLifecycleOwner, ::renderModifiers)
        }
        viewBinding.placeModifiersClearButton.onClick { renderModifiers(viewModel.defaultModifiers) }
        viewBinding.modifiersConfirm.onClick {
            viewModel.loadWithModifiers(gatherModifiers())
            (parentFragment as? PlaceListFragment)?.closeFilters()
        }
    }

    private fun renderModifiers(modifiers: List<ItemModifier>) {
        viewBinding.categoriesLayout.setCheckedCategoryIds(
            modifiers.filterIsInstance<ItemModifier.CategoryIds>().flatMap { it.categoryIds }
        )
        viewBinding.placeModifiersSortLayout.check(
            when (modifiers.filterIsInstance<ItemModifier.Sort>().firstOrNull()) {
                is ItemModifier.Sort.Name -> R.id.sort_by_name
                ItemModifier.Sort.Distance -> R.id.sort_by_distance
                else -> R.id.sort_by_weight
            }
        )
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
        val sort = when (viewBinding.placeModifiersSortLayout.checkedRadioButtonId) {
            R.id.sort_by_name -> ItemModifier.Sort.Name(true)
            R.id.sort_by_distance -> ItemModifier.Sort.Distance
            else -> ItemModifier.Sort.Weight(false)
        }
        val categoryIds = viewBinding.categoriesLayout.getCheckedCategoryIds()
        return listOf(sort) + if (categoryIds.isEmpty()) listOf() else listOf(ItemModifier.CategoryIds(categoryIds))
    }
}
