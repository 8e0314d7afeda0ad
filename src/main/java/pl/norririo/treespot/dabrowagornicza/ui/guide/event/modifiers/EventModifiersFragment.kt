/*
 * Supplies the event-specific parts that ItemListModifiersFragment asks for: the views it works
 * on, the view model it updates and the mapping between sort modifiers and sort-button ids. Its
 * EventListViewModel comes from the feature_events graph's store, the one EventsFragment and
 * CalendarFragment use, so changes made here reach the list shown behind it.
 */
package pl.norririo.treespot.dabrowagornicza.ui.guide.event.modifiers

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
import pl.norririo.treespot.dabrowagornicza.databinding.FragmentEventModifiersBinding
import pl.norririo.treespot.dabrowagornicza.ui.guide.base.ItemListModifiersFragment
import pl.norririo.treespot.dabrowagornicza.ui.guide.event.list.EventsFragment
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideModel.event.list.EventListViewModel

/**
 * The events list's filters: the event categories to show (none checked shows every event) and the
 * order, the earliest first or by name. The calendar's day still narrows the filtered list.
 */
class EventModifiersFragment : ItemListModifiersFragment(CategoryType.EVENT) {
    private val viewBinding by lazyFragment { FragmentEventModifiersBinding.inflate(layoutInflater) }
    override val viewModel: EventListViewModel by createViewModelLazy(
        EventListViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_events).viewModelStore },
        { KoinViewModelFactory(null, null) }
    )
    /**
     * A getter, so Views is built anew from the binding on each read.
     */
    override val views get() = with(viewBinding) { Views(categoriesLayout, eventModifiersSortLayout, eventModifiersClearButton, modifiersConfirm) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewBinding.root

    /**
     * Only a Name sort checks the name button; any other sort, or none, checks the date button.
     */
    override fun sortButtonId(sort: ItemModifier.Sort?) = if (sort is ItemModifier.Sort.Name) R.id.sort_by_name else R.id.sort_by_date

    /**
     * Any id other than sort_by_name maps to DateStart(true). For example, a Weight sort shows as
     * the date button and comes back as DateStart(true).
     */
    override fun sortOf(buttonId: Int) =
        if (buttonId == R.id.sort_by_name) ItemModifier.Sort.Name(true) else ItemModifier.Sort.DateStart(true)

    /**
     * Does nothing unless this fragment is hosted inside EventsFragment.
     */
    override fun closeFilters() {
        (parentFragment as? EventsFragment)?.closeFilters()
    }
}
