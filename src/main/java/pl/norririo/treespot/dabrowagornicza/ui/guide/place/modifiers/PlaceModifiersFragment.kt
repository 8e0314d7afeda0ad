/*
 * Builds the place list's filter panel on ItemListModifiersFragment with CategoryType.PLACE. It
 * supplies the panel's views and maps between sort modifiers and the sort buttons' ids. Its
 * PlaceListViewModel comes from the feature_places graph's store, the same one PlaceListFragment
 * uses, so the chosen modifiers act on the list shown.
 */
package pl.norririo.treespot.dabrowagornicza.ui.guide.place.modifiers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.databinding.FragmentPlaceModifiersBinding
import pl.norririo.treespot.dabrowagornicza.ui.guide.base.ItemListModifiersFragment
import pl.norririo.treespot.dabrowagornicza.ui.guide.place.list.PlaceListFragment
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideModel.place.list.PlaceListViewModel

/**
 * The place list's filters: the categories to show (none checked shows every place) and the order.
 * Confirm loads the list with them; clear unchecks every category and picks the default order.
 */
class PlaceModifiersFragment : ItemListModifiersFragment(CategoryType.PLACE) {
    private val viewBinding by lazyFragment { FragmentPlaceModifiersBinding.inflate(layoutInflater) }
    override val viewModel: PlaceListViewModel by createViewModelLazy(
        PlaceListViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_places).viewModelStore },
        { KoinViewModelFactory(null, null) }
    )
    /**
     * A getter, so each access builds a new Views from the binding.
     */
    override val views get() = with(viewBinding) { Views(categoriesLayout, placeModifiersSortLayout, placeModifiersClearButton, modifiersConfirm) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewBinding.root

    /**
     * Every Name sort maps to the name button, whatever its argument. Null, and any sort other
     * than Name or Distance, maps to the weight button.
     */
    override fun sortButtonId(sort: ItemModifier.Sort?) = when (sort) {
        is ItemModifier.Sort.Name -> R.id.sort_by_name
        ItemModifier.Sort.Distance -> R.id.sort_by_distance
        else -> R.id.sort_by_weight
    }

    /**
     * Any id other than the name or distance buttons gives Weight(false). Name(false) comes back
     * from here as Name(true), because the name button always yields Name(true).
     */
    override fun sortOf(buttonId: Int) = when (buttonId) {
        R.id.sort_by_name -> ItemModifier.Sort.Name(true)
        R.id.sort_by_distance -> ItemModifier.Sort.Distance
        else -> ItemModifier.Sort.Weight(false)
    }

    /**
     * Does nothing when the parent fragment is not a PlaceListFragment.
     */
    override fun closeFilters() {
        (parentFragment as? PlaceListFragment)?.closeFilters()
    }
}
