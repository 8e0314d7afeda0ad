/*
 * Shows a category's articles in a list. The view model comes from the view-model store of the
 * feature_articles navigation graph, so screens in that graph share one instance, and it is asked
 * to load each time the view is created. Each non-null state replaces the list's contents. The
 * empty message shows only after a successful load with no articles. Rows show an image and a name
 * built from the place row layout, and a tap passes the article id to the activity's app
 * navigation.
 */
package pl.norririo.treespot.dabrowagornicza.ui.guide.article.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.framework.guide.extensions.getCategoryId
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonModel.configuration.settings.ApplicationSettings
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.databinding.FragmentArticleListBinding
import pl.norririo.treespot.guideCommon.article.Article
import pl.norririo.treespot.guideModel.article.list.ArticleListViewModel
import pl.norririo.treespot.guideModel.article.list.ArticleListViewState
import pl.norririo.treespot.guideUi.item.loadItemImage
import pl.norririo.treespot.treespotCommon.baseItem.loadItemName

/**
 * The articles of the category in its arguments (the news when it has none); a row opens the
 * article's detail.
 */
class ArticleListFragment : Fragment() {
    private val viewBinding by lazyFragment { FragmentArticleListBinding.inflate(layoutInflater) }

    /**
     * The fragment must be inside the feature_articles graph: getViewModelStoreOwner throws
     * IllegalArgumentException when that graph is not on the back stack. The view model then
     * outlives this fragment for as long as the graph stays on the back stack.
     */
    private val viewModel: ArticleListViewModel by createViewModelLazy(
        ArticleListViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_articles).viewModelStore },
        { KoinViewModelFactory(null, null) }
    )
    private val appNavigationProvider: AppNavigationProvider by ParentActivityDelegate()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.articleListRecyclerView.initialize(ArticleViewHolderManager(), LinearLayoutManager(requireContext()))
        viewBinding.articleListRecyclerView.onRowClickedListener { appNavigationProvider.appNavigation.openArticleDetail(it.id) }
        // When the fragment's context is not a DrawerMenuView, the tap does nothing.
        viewBinding.bottomAppBar.setNavigationOnClickListener { (context as? DrawerMenuView)?.openMenu() }
        viewBinding.bottomAppBar.prepareColor()
        viewModel.stateData.observeSkipNull(viewLifecycleOwner, ::renderViewState)
        // Loads on every view creation, including a return from the back stack, and falls back to
        // the news category when the arguments hold no category id. requireArguments throws if the
        // fragment was created without arguments.
        viewModel.loadByCategoryId(requireArguments().getCategoryId() ?: ApplicationSettings.NEWS_CATEGORY_ID)
    }

    private fun renderViewState(viewState: ArticleListViewState) {
        // A copy is submitted, so later changes to the state's list do not reach the list shown.
        viewBinding.articleListRecyclerView.submitList(viewState.articles.toMutableList())
        // While loading or after a failure the empty message stays hidden, even when there are no
        // articles.
        viewBinding.articlesEmptyList.setVisibilityBoolean(viewState.showSuccess && viewState.articles.isEmpty())
    }
}

/**
 * Every row has type 0, so all articles use the one row_place layout.
 */
private class ArticleViewHolderManager : ViewHolderManager<Article>() {
    override fun createViewHolder(viewType: Int, parent: ViewGroup, inflater: LayoutInflater): BaseViewHolder<out Article> =
        ArticleViewHolder(inflater.inflate(R.layout.row_place, parent, false))

    override fun getType(item: Article, position: Int) = 0
}

private class ArticleViewHolder(itemView: View) : BaseViewHolder<Article>(itemView) {
    private val itemImage: ImageView = itemView.findViewById(R.id.item_image)
    private val itemName: TextView = itemView.findViewById(R.id.item_name)

    /**
     * Only the image and the name are filled in from the article.
     */
    override fun bind(position: Int, entity: Article) {
        loadItemImage(entity, itemImage)
        loadItemName(entity, itemName)
    }
}
