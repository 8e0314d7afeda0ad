/*
 * Binds the recommended-articles widget to Widget3Model's article list. On each non-null emission
 * it reloads a self-scrolling ItemPager keyed by article id, and shows or hides the root view. It
 * also routes clicks to article details and attaches the circle indicator. Each page is an
 * ArticlesPagerFragment whose arguments come from looking its id up in that emission's list. Each
 * call to startListening adds another observer.
 */
package pl.norririo.treespot.dabrowagornicza.ui.home.widgets.widget3

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import me.relex.circleindicator.CircleIndicator
import pl.norririo.library.android_utils_library.putTitle
import pl.norririo.library.android_utils_library.putURL
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.photopager.ItemBuilder
import pl.norririo.library.photopager.ItemPager
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.commonModel.configuration.AppConstants
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.guideCommon.article.Article
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideModel.article.recommended.RecommendedArticlesPort

class Widget3(
    val view: View,
    private val widget3Model: Widget3Model,
    private val recommendedArticlesPort: RecommendedArticlesPort,
    private val fragmentManager: FragmentManager
) {

    /**
     * Factory used for every page, so swapping it changes the fragment shown for all items.
     */
    val fragmentCreator: () -> ArticlesPagerFragment = { ArticlesPagerFragment() }

    /**
     * Built once, on first use, and reused by every later emission.
     */
    val itemPager: ItemPager by lazy {
        ItemBuilder().setScrollable(true, 5000)
            .build()
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    fun startListening(lifecycleOwner: LifecycleOwner) {
        widget3Model.articlesLiveData.observeSkipNull(lifecycleOwner) { articles ->

            itemPager.load(
                articles.map { it.id.rawValue },
                fragmentCreator = { itemId ->
                    Bundle().apply {
                        // With duplicate ids the first matching article wins; an id with no match
                        // gets an empty Bundle.
                        articles.find { it.id.rawValue == itemId }?.let { article ->
                            putTitle(article.name)
                            // Only a Photo.Url supplies an address; any other photo kind becomes
                            // an empty string.
                            putURL(
                                article.getPhoto(ImageSize.MEDIUM, AppConstants.noPhoto)
                                    .let { it as? Photo.Url }?.url.orEmpty()
                            )
                        }
                    }.let {
                        fragmentCreator().apply {
                            arguments = it
                        }
                    }
                })

            // The pager is loaded even for an empty list, but it is only attached when there is
            // something to show.
            if (articles.isNotEmpty()) {

                view.showView()

                // commitAllowingStateLoss lets the replace run after the host's state is saved,
                // though the change may be lost on restore.
                fragmentManager.beginTransaction()
                    .replace(R.id.news_photo_pager_container, itemPager)
                    .commitAllowingStateLoss()

            } else {
                view.hideView()
            }

            itemPager.setOnItemClickWithId { _, itemId ->
                recommendedArticlesPort.startArticleDetail(ItemId(itemId))
            }

            // The inner ViewPager exists only once the pager's view is created; if it is not
            // found, the cast yields null.
            itemPager.postOnViewReady {
                view.findViewById<CircleIndicator>(R.id.pager_indicator).apply {
                    setViewPager(itemPager.view?.findViewById<View>(R.id.photo_pager) as? ViewPager)
                }
            }
        }
    }
}
