/*
 * Shows one guide article. The fragment reads an item id from its arguments and asks the article
 * view model to load it. It then renders each emitted state either as a progress indicator or as
 * the title, an optional date, an HTML description in a WebView, a photo pager and an audio
 * player. Both view models live in the store of the article-detail navigation graph, so they
 * survive recreation of this fragment's view while that graph stays on the back stack. The
 * wasAudioInitialized flag on the article view model uses this to keep audio from being loaded
 * into the player twice.
 */
package pl.norririo.treespot.dabrowagornicza.ui.guide.article.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.AppBarLayout
import java.text.SimpleDateFormat
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.framework.core.decorators.WebViewDecorator
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.android_utils_library.toDefaultString
import pl.norririo.library.audio_utils_library.viewModel.PlayerViewModel
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.photopager.PagerBuilder
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.commonAudio.AudioFileLoader
import pl.norririo.treespot.commonModel.configuration.settings.ApplicationSettings
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.coretreespotbridge.settings.BaseWebViewSettings
import pl.norririo.treespot.coretreespotbridge.webView.CustomWebViewClient
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.databinding.FragmentArticleDetailBinding
import pl.norririo.treespot.guideCommon.article.ArticleDetail
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.getItemId
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.multimedia.filterNoRole
import pl.norririo.treespot.guideModel.article.detail.ArticleDetailViewModel
import pl.norririo.treespot.guideModel.article.detail.ArticleDetailViewState
import pl.norririo.treespot.treespotCommon.gallery.GalleryScreen
import pl.norririo.treespot.treespotCommon.gallery.PhotoWithDescription

class ArticleDetailFragment : Fragment() {

    /**
     * Inflated on first access, which happens in onCreateView, so every later use touches the same
     * view hierarchy that was returned as the fragment's view.
     */
    private val viewBinding by lazyFragment { FragmentArticleDetailBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return viewBinding.root
    }

    // View models are scoped to the article detail navigation graph
    private val viewModel: ArticleDetailViewModel by createViewModelLazy(
        ArticleDetailViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_article_detail).viewModelStore },
        { KoinViewModelFactory(null, null) }
    )

    private val playerViewModel: PlayerViewModel by createViewModelLazy(
        PlayerViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_article_detail).viewModelStore },
        { KoinViewModelFactory(null, null) }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment cannot work without an item id: missing arguments or a missing id throw a
        // NullPointerException here.
        val id = arguments?.getItemId()!!

        setupViewModel(id)

        // Moves the title below the status bar as the app bar collapses; the listener of earlier
        // insets goes.
        var onOffsetChanged: AppBarLayout.OnOffsetChangedListener? = null
        // Each insets dispatch removes the previous offset listener (null on the first call)
        // before adding one that captures the new insets, so only one listener is ever attached.
        viewBinding.root.setOnApplyWindowInsetsListener { _, insets ->
            viewBinding.articleDetailAppBarLayout.removeOnOffsetChangedListener(onOffsetChanged)
            onOffsetChanged = AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
                val ratio = verticalOffset.toDouble() / (layout.measuredHeight - viewBinding.name.measuredHeight) * -1
                val headerTitle = viewBinding.name
                val titleParams = headerTitle.layoutParams as ViewGroup.MarginLayoutParams
                titleParams.topMargin = (insets.systemWindowInsetTop * ratio).toInt()
                headerTitle.layoutParams = titleParams
            }
            viewBinding.articleDetailAppBarLayout.addOnOffsetChangedListener(onOffsetChanged)
            insets
        }

        prepareBottomAppBar()
    }

    private fun prepareBottomAppBar() {
        // Opens the drawer only when the hosting context implements DrawerMenuView; otherwise the
        // click does nothing.
        viewBinding.bottomAppBar.setNavigationOnClickListener {
            (context as? DrawerMenuView)?.openMenu()
        }

        viewBinding.bottomAppBar.prepareColor()
    }

    private fun setupViewModel(id: ItemId) {
        viewModel.loadArticle(id)
        // Null states are skipped, and observation is tied to the view lifecycle so a recreated
        // view re-subscribes without leaking the old one.
        viewModel.stateData.observeSkipNull(viewLifecycleOwner, ::renderViewState)
    }

    private fun renderViewState(viewState: ArticleDetailViewState) {
        with(viewState) {
            val articleDetail = this.articleDetail
            // Success wins only when the detail is present; a success state with a null detail
            // falls through to the error and loading checks, and a state with no flag set leaves
            // the screen as it is.
            if (showSuccess && articleDetail != null) {
                renderSuccess(articleDetail)
            } else if (showError) {
                renderError()
            } else if (showLoading) {
                renderLoading()
            }
        }
    }

    private fun renderLoading() {
        viewBinding.progress.showView()
    }

    private fun renderError() {
        // Only the progress indicator changes on error; no message is shown here.
        viewBinding.progress.hideView()
    }

    private fun renderSuccess(articleDetail: ArticleDetail) {
        viewBinding.progress.hideView()
        viewBinding.name.text = articleDetail.name

        // The pattern uses the device's default locale, so the month abbreviation follows the
        // system language.
        val dateFormat = SimpleDateFormat("dd MMM yyyy")

        with(articleDetail) {
            // No date for these categories and this article
            if(article.categoryId != ApplicationSettings.PARK_NATURE_CATEGORY_ID && article.categoryId != ApplicationSettings.POLICE_COMMUNITY_CATEGORY_ID && article.id.rawValue != ApplicationSettings.PARK_HISTORY_ARTICLE_ID){
                // A null dateAdd clears the date text; when the condition above skips this line,
                // the date view keeps its text from the layout.
                viewBinding.date.text = this.dateAdd?.toDefaultString(dateFormat)
            }
            this.description.loadToWebView(
                viewBinding.description,
                ApplicationSettings.webViewSettings
            )
            renderMultimedia(this.multimedia)
        }
    }

    /**
     * The receiver string is the article body, which the decorator wraps with scroll, alignment,
     * font, color, size and line-spacing styling from the given settings.
     */
    private fun String.loadToWebView(
        webView: WebView,
        webViewSettings: BaseWebViewSettings,
    ) {
        webView.context.also {
            webView.webViewClient = CustomWebViewClient(it, null)
            webView.webChromeClient = WebChromeClient()
            webView.settings.defaultTextEncodingName = "utf-8"
            webView.settings.javaScriptEnabled = true

            val html = WebViewDecorator()
                .removeHorizontalScroll()
                .setTextAligment("left")
                .setFont(webViewSettings.WEB_VIEW_FONT_PATH, webViewSettings.WEB_VIEW_FONT)
                .setFontColor(webViewSettings.WEB_VIEW_FONT_COLOR)
                .setFontSize(webViewSettings.WEB_VIEW_FONT_SIZE)
                .setLineSpace(webViewSettings.WEB_VIEW_FONT_SPACING)
                .build(this)

            // The base URL and history URL are null, and the content is passed as UTF-8 to match
            // the default encoding set above.
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
        }
    }

    private fun renderMultimedia(multimedia: List<ItemMultimedia>) {
        // Only images without a role reach the pager, at medium size; sounds below are taken from
        // the unfiltered list.
        val images = multimedia
            .filterNoRole()
            .filterIsInstance<ItemMultimedia.ScaledPhoto.Image>()
            .map { it.getWithDescription(ImageSize.MEDIUM) }

        renderImages(images)

        val sounds = multimedia.filterIsInstance<ItemMultimedia.Sound>()

        renderSounds(sounds)
    }

    private fun renderSounds(sounds: List<ItemMultimedia.Sound>) {
        if (sounds.isNotEmpty()) {
            with(viewBinding.audioLayout) {
                showView()
                // Only the first sound is played, even when the article has several.
                val url = sounds.first().url
                val audio = AudioFileLoader.loadAudio(url)

                // The first render loads the audio and marks it done on the graph-scoped view
                // model. Later renders, such as after the view is recreated, rebind the player's
                // existing controller and leave its state alone. If that controller is null,
                // nothing is bound.
                if (!viewModel.wasAudioInitialized) {
                    val controller = playerViewModel.load(audio)
                    viewBinding.audioLayout.initialize(viewLifecycleOwner, controller)
                    viewModel.wasAudioInitialized = true
                } else {
                    playerViewModel.audioController?.let {
                        viewBinding.audioLayout.initialize(viewLifecycleOwner, it)
                    }
                }
            }
        } else {
            viewBinding.audioLayout.hideView()
        }
    }

    private fun renderImages(images: List<PhotoWithDescription>) {
        val urls = images.map { it.photo }

        // A new pager is built on every successful render.
        val pager = PagerBuilder()
            .setPlaceholder(R.drawable.no_photo)
            .setScrollable(true, 5000L)
            .build()

        pager.load(urls)

        // replace swaps out any pager from an earlier render instead of stacking a second one in
        // the container.
        childFragmentManager.beginTransaction()
            .replace(viewBinding.articlePhotoPagerContainer.id, pager)
            .commit()

        // Tapping any photo opens the gallery with the full image list, descriptions included.
        pager.setOnItemClick {
            startGallery(images)
        }
    }

    private fun startGallery(images: List<PhotoWithDescription>) {
        val screen = GalleryScreen(images)
        // requireContext throws if the fragment is no longer attached when the click arrives.
        screen.show(requireContext())
    }
}
