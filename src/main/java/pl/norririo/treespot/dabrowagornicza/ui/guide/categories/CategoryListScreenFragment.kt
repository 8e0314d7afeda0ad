/*
 * Shows the category hierarchy for the category type taken from the fragment arguments and leads
 * from it to the place list. The view model lives in the store of the feature_categories
 * navigation graph, so fragments in that graph share one instance. Once the view is started,
 * categories are loaded, the park-place parent is dropped, and the rest are rendered. The "all"
 * button is wired only after that. Tapping a PLACE category opens the place list with that one id
 * and its name as title.
 */
package pl.norririo.treespot.dabrowagornicza.ui.guide.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.framework.guide.extensions.putCategoryIds
import pl.norririo.library.android_utils_library.fragment.FragmentExtractorArgumentDelegate
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.android_utils_library.putTitle
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.commonModel.configuration.settings.ApplicationSettings
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.componentCategories.CategoryHierarchyList
import pl.norririo.treespot.componentCategories.screen.CategoryListViewModel
import pl.norririo.treespot.componentCategories.viewEntity.CategoryHierarchyViewParent
import pl.norririo.treespot.componentCategories.viewHolder.noncheckable.CategoryHierarchyViewHolderManager
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.coretreespotbridge.extensions.getCategoryType
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.databinding.FragmentCategoryListBinding

class CategoryListScreenFragment : Fragment() {
    private val viewBinding: FragmentCategoryListBinding by lazyFragment { FragmentCategoryListBinding.inflate(layoutInflater) }
    private val categoryType: CategoryType by FragmentExtractorArgumentDelegate { bundle: Bundle -> bundle.getCategoryType() }
    /**
     * The store comes from the feature_categories back stack entry, so this fragment must be shown
     * inside that graph or the lookup throws.
     */
    private val viewModel: CategoryListViewModel by createViewModelLazy(
        CategoryListViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_categories).viewModelStore },
        { KoinViewModelFactory(null, null) }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The super result is ignored; the binding root is the view used.
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupExpandableList()
        viewBinding.bottomAppBar.setNavigationOnClickListener {
            (context as? DrawerMenuView)?.openMenu()
        }
        viewBinding.bottomAppBar.prepareColor()
        // Pushes the root below the status bar by setting its top margin to the system top inset,
        // then returns the insets unconsumed so children still receive them.
        viewBinding.root.setOnApplyWindowInsetsListener { _, insets ->
            viewBinding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.systemWindowInsetTop
            }
            insets
        }
    }

    private fun setupExpandableList() {
        // The manager is set before any render call, which runs later in the coroutine.
        requireView().findViewById<CategoryHierarchyList>(R.id.category_list_hierarchy_noncheckable)
            .initialize(CategoryHierarchyViewHolderManager(layoutInflater))
        // The load waits until the view lifecycle is at least STARTED, pauses while stopped and is
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The park places' parent category is left out of the list
            val list = viewModel.getCategories(categoryType).filter { it.parentCategory.id != ApplicationSettings.PARK_PLACE_CATEGORY_ID }
            requireView().findViewById<CategoryHierarchyList>(R.id.category_list_hierarchy_noncheckable)
                .renderCategories(list)
            // The all-button handler is attached only here, so before loading ends this code sets
            // none.
            list.prepareClicks()
        }
        // Registered right away, ahead of the asynchronous render.
        requireView().findViewById<CategoryHierarchyList>(R.id.category_list_hierarchy_noncheckable)
            .addOnClickListener {
                val bundle = Bundle().apply { putCategoryIds(listOf(it.id)); putTitle(it.name) }
                // Taps on categories of any other type do nothing.
                if (it.type == CategoryType.PLACE) findNavController().navigate(
                    R.id.action_navCategoryListFragment_to_placeListFragment, bundle
                )
            }
    }

    private fun List<CategoryHierarchyViewParent>.prepareClicks() {
        requireView().findViewById<MaterialButton>(R.id.category_all_button).onClick {
            val bundle = Bundle().apply {
                // Only child ids are collected, not parent ids. For parents A with children 1 and
                // 2 and B with child 3, this gives [1, 2, 3]. No title is put.
                putCategoryIds(flatMap { parent -> parent.childList.map { it.child.id } })
            }
            findNavController().navigate(R.id.action_navCategoryListFragment_to_placeListFragment, bundle)
        }
    }
}
