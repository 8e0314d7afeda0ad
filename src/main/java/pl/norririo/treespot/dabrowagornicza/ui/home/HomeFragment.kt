/*
 * Drives the home screen. In onViewStateRestored it sets up a scroll-driven logo animation, the
 * global search, a grid of shortcut tiles and a recommended-news widget, and asks the
 * activity-shared view model to load. Navigation goes through an AppNavigation taken from the
 * parent activity, and every shortcut and port method forwards a single call to it. Search state
 * lives in viewModel.searchStateData: a non-empty query sets it, Back toggles it off, and turning
 * it off clears the query. Setup runs again each time the view is restored, so each listener is
 * tied to the view lifecycle or to the view's window attachment.
 */
package pl.norririo.treespot.dabrowagornicza.ui.home

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import androidx.activity.addCallback
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.globalSearchUiLibrary.DefaultGlobalSearchView
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.toast
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonModel.screenSearch.SearchResultScreen
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.navigation.destinationCreator.QuestDetailDestinationCreator
import pl.norririo.treespot.dabrowagornicza.ui.home.pathCutViews.CutPath
import pl.norririo.treespot.dabrowagornicza.ui.home.pathCutViews.CuttableConstraintLayout
import pl.norririo.treespot.dabrowagornicza.ui.home.shortcuts.ShortcutsPort
import pl.norririo.treespot.dabrowagornicza.ui.home.widgets.widget3.Widget3
import pl.norririo.treespot.dabrowagornicza.ui.home.widgets.widget3.Widget3Model
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.search.result.SearchResultArticle
import pl.norririo.treespot.guideCommon.search.result.SearchResultPlace
import pl.norririo.treespot.guideCommon.search.result.SearchResultTrip
import pl.norririo.treespot.guideModel.article.recommended.RecommendedArticlesPort
import pl.norririo.treespot.questCommon.search.result.SearchResultQuest
import pl.norririo.treespot.treespotCommon.location.LocationCacheLoader

/**
 * Implements both port interfaces so that the shortcut tiles and Widget3, which receives this
 * fragment, call back into the same navigation methods.
 */
class HomeFragment : Fragment(R.layout.fragment_home), ShortcutsPort, RecommendedArticlesPort {

    /**
     * Koin's sharedViewModel scopes the model to the host activity, so search state and loaded
     * data outlive this fragment's view.
     */
    internal val viewModel: HomeViewModel by sharedViewModel()

    private val appNavigationProvider: AppNavigationProvider by ParentActivityDelegate()

    /**
     * A getter rather than a stored value, so each call reads the provider's current
     * appNavigation.
     */
    private val navigation: AppNavigation get() = appNavigationProvider.appNavigation

    // Collapses the logo and fades in the search bar over the first 350px of scrolling.
    private fun setupScrollAnimation() {
        // Only the upper end is clamped. For example, scrollY 175 over height 350 gives 0.5, and
        // scrollY 700 gives 2.0, which is capped to 1.0.
        fun calcPerc(scrollY: Int, height: Int): Float {
            val percF = scrollY.toFloat() / height.toFloat()
            return if (percF > 1.0f) 1.0f else percF
        }

        val scrollView = requireView().findViewById<ScrollView>(R.id.home_scroll_view)
        val onScrollChanged = ViewTreeObserver.OnScrollChangedListener {
            // Each scroll event looks the scroll view up again from the fragment view and returns
            // early if it is not found.
            if (requireView().findViewById<ScrollView>(R.id.home_scroll_view) == null) {
                return@OnScrollChangedListener
            }
            val percent =
                calcPerc(
                    requireView().findViewById<ScrollView>(R.id.home_scroll_view).scrollY,
                    350
                )

            // Logo transition progress runs from 0 to 1 and is complete from 350px of scroll
            // onward.
            requireView().findViewById<MotionLayout>(R.id.logo).progress = percent
            if (percent > 0.0f) {
                requireView().findViewById<DefaultGlobalSearchView>(R.id.home_global_search).visibility = (View.VISIBLE)
                // Squaring delays the fade. At 175px, percent 0.5 gives alpha 0.25; at 350px,
                // alpha reaches 1.
                requireView().findViewById<DefaultGlobalSearchView>(R.id.home_global_search).alpha = percent * percent
            } else {
                // At the very top (percent 0) the search bar leaves the layout entirely instead of
                // staying as a transparent view.
                requireView().findViewById<DefaultGlobalSearchView>(R.id.home_global_search).visibility = (View.GONE)
            }
        }
        scrollView.viewTreeObserver.addOnScrollChangedListener(onScrollChanged)
        // The window's observer holds the listener, so it leaves with this view.
        scrollView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) = Unit
            override fun onViewDetachedFromWindow(view: View) = view.viewTreeObserver.removeOnScrollChangedListener(onScrollChanged)
        })
    }

    /**
     * Everything here needs the view, and it runs on each new view. The Back callback is
     * registered with viewLifecycleOwner, so it goes away with the view rather than piling up
     * across recreations.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        setupScrollAnimation()
        LocationCacheLoader.loadWithoutPermission()
        setupSearch()
        viewModel.load()
        setupDefaultTopPanel()
        prepareClicks()
        setLanguageDrawable()
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner) {
                // While search is open, Back only closes it, and the searchStateData observer then
                // clears the query.
                if (viewModel.searchStateData.value == true) {
                    viewModel.changeSearchState()
                } else {
                    // The callback removes itself first, so onBackPressed reaches the activity's
                    // default handling instead of invoking this callback again.
                    remove()
                    @Suppress("DEPRECATION")
                    requireActivity().onBackPressed()
                }
            }

        // Binds the recommended-news container to the model's widget3Model. Article clicks come
        // back through this fragment as its port, and listening is scoped to the view lifecycle
        // owner.
        Widget3(requireView().findViewById(R.id.recommended_news), viewModel.widget3Model, this, childFragmentManager)
            .startListening(viewLifecycleOwner)

    }

    private fun setupDefaultTopPanel() {
        // logo_panel is found inside the logo view, and its cuttable view gets a creator that
        // builds a CutPath from the size it is given.
        requireView().findViewById<View>(R.id.logo).findViewById<CuttableConstraintLayout>(R.id.logo_panel).cuttableView.pathCreator = { width, height ->
            CutPath(width, height, 0f)
        }
    }

    private fun setupSearch() {
        // Collection runs in the view's lifecycle scope. Every emitted query, including an empty
        // one, goes through viewModel.getResult and is pushed back to the search view.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            requireView().findViewById<DefaultGlobalSearchView>(R.id.home_global_search).getQueryFlow().collect {
                // A query opens the search, which Back then closes.
                if (it.isNotEmpty() && viewModel.searchStateData.value != true) viewModel.changeSearchState()
                val result = viewModel.getResult(it)
                requireView().findViewById<DefaultGlobalSearchView>(R.id.home_global_search).submitResults(result)
            }
        }
        // Only a false state acts here. It empties the search field after Back or any other call
        // that closes the search.
        viewModel.searchStateData.observe(viewLifecycleOwner) {
            if (!it) requireView().findViewById<DefaultGlobalSearchView>(R.id.home_global_search).clearQuery()
        }
        // Picks the destination by result type. Quests use navigateWithCreator with a
        // QuestDetailDestinationCreator, while trips, articles and places use dedicated
        // AppNavigation methods, and screen results map one-to-one onto list screens.
        requireView().findViewById<DefaultGlobalSearchView>(R.id.home_global_search).setOnResultSelected {
            when (it) {
                is SearchResultTrip -> navigation.openTripDetail(it.id)
                is SearchResultArticle -> navigation.openArticleDetail(it.id)
                is SearchResultPlace -> navigation.openPlaceDetail(it.id)
                is SearchResultQuest -> navigation.navigateWithCreator(QuestDetailDestinationCreator(it.id))
                is SearchResultScreen -> when (it) {
                    is SearchResultScreen.Articles -> navigation.openArticles()
                    is SearchResultScreen.Favourite -> navigation.openFavourites()
                    is SearchResultScreen.Places -> navigation.openPlaces()
                    is SearchResultScreen.Quests -> navigation.openQuests()
                    is SearchResultScreen.Settings -> navigation.openSettings()
                    is SearchResultScreen.Trips -> navigation.openTrips()
                }
            }
        }
        // Confirming a query only shows a toast with its text and navigates nowhere.
        requireView().findViewById<DefaultGlobalSearchView>(R.id.home_global_search).setOnQueryConfirmed {
            toast("Query confirmed $it")
        }

    }

    /**
     * Binds each tile to the port method of the same action. The planner icon opens favourites,
     * and the QR icon opens the QR finder.
     */
    private fun prepareClicks() {
        requireView().findViewById<FrameLayout>(R.id.intro_city_cameras).onClick {
            openCityCameras()
        }

        requireView().findViewById<FrameLayout>(R.id.intro_police_community).onClick {
            openPoliceCommunity()
        }

        requireView().findViewById<FrameLayout>(R.id.intro_park_panoramas).onClick {
            openPanoramas()
        }

        requireView().findViewById<FrameLayout>(R.id.intro_park_places).onClick {
            openParkPlaces()
        }

        requireView().findViewById<FrameLayout>(R.id.intro_air).onClick {
            openAir()
        }

        requireView().findViewById<FrameLayout>(R.id.intro_quest).onClick {
            openQuests()
        }

        requireView().findViewById<FrameLayout>(R.id.intro_park_history).onClick {
            openHistory()
        }

        requireView().findViewById<FrameLayout>(R.id.intro_park_nature).onClick {
            openNature()
        }

        requireView().findViewById<FrameLayout>(R.id.intro_events).onClick {
            openEvents()
        }

        requireView().findViewById<FrameLayout>(R.id.intro_places).onClick {
            openPlaces()
        }

        requireView().findViewById<FrameLayout>(R.id.intro_trips).onClick {
            openTrips()
        }

        requireView().findViewById<FrameLayout>(R.id.intro_park_trips).onClick {
            openParkTrips()
        }

        requireView().findViewById<FrameLayout>(R.id.intro_park_map).onClick {
            openParkMap()
        }

        requireView().findViewById<FrameLayout>(R.id.intro_map).onClick {
            openMap()
        }

        requireView().findViewById<ImageView>(R.id.intro_weather).onClick {
            openWeather()
        }

        requireView().findViewById<ImageView>(R.id.intro_settings).onClick {
            openSettings()
        }

        requireView().findViewById<ImageView>(R.id.intro_planner).onClick {
            openFavourites()
        }

        requireView().findViewById<ImageView>(R.id.intro_qr).onClick {
            openQrFinder()
        }

        requireView().findViewById<FrameLayout>(R.id.intro_park_audioguide).onClick {
            openAudioguideList()
        }
        requireView().findViewById<FrameLayout>(R.id.intro_public_transport).onClick {
            openPublicTransport()
        }
        requireView().findViewById<FrameLayout>(R.id.intro_articles).onClick {
            openArticles()
        }

        requireView().findViewById<ImageView>(R.id.intro_language).onClick {
            // Toggles between the two languages: English switches to Polish, and any other current
            // locale switches to English.
            if (LanguageManager.currentLocale == Locale("en")) {
                LanguageManager(requireActivity()).setLanguage(requireContext(), "pl")
            } else {
                LanguageManager(requireActivity()).setLanguage(requireContext(), "en")
            }

            // The icon is updated before recreate so it changes at once. Recreating the activity
            // then reloads resources in the new language.
            setLanguageDrawable()
            requireActivity().recreate()
        }


    }

    /**
     * Port callbacks start here, each forwarding to the matching AppNavigation method.
     */
    override fun startArticleDetail(itemId: ItemId) {
        navigation.openArticleDetail(itemId)
    }

    override fun openArticles() {
        navigation.openArticles()
    }

    override fun openHistory() {
        navigation.openHistory()
    }

    override fun openPlaces() {
        navigation.openPlaces()
    }

    override fun openNature() {
        navigation.openNature()
    }

    override fun openAir() {
        navigation.openAir()
    }

    override fun openTrips() {
        navigation.openTrips()
    }

    /**
     * No tile in prepareClicks calls this; here it is reached only through the port interfaces.
     */
    override fun openAr() {
        navigation.openAr()
    }

    override fun openEvents() {
        navigation.openEvents()
    }

    override fun openCityCameras() {
        navigation.openCityCameras()
    }

    override fun openFavourites() {
        navigation.openFavourites()
    }

    override fun openQrFinder() {
        // The port name openQrFinder maps to AppNavigation.openQr.
        navigation.openQr()
    }

    override fun openPublicTransport() {
        navigation.openPublicTransport()
    }

    override fun openParkTrips() {
        navigation.openParkTrips()
    }

    override fun openPanoramas() {
        navigation.openPanoramas()
    }

    override fun openPoliceCommunity() {
        navigation.openPoliceCommunity()
    }

    override fun openParkPlaces() {
        navigation.openParkPlaces()
    }

    override fun openQuests() {
        navigation.openQuests()
    }

    override fun openMap() {
        navigation.openMap()
    }

    override fun openSettings() {
        navigation.openSettings()
    }

    override fun openAudioguideList() {
        navigation.openAudioguideList()
    }

    override fun openWeather() {
        navigation.openWeather()
    }

    override fun openParkMap() {
        navigation.openParkMap()
    }

    /**
     * As with openAr, no tile in this fragment calls it.
     */
    override fun openAboutApp() {
        navigation.openAboutApp()
    }

    /**
     * The icon shows the language the toggle will switch to: English shows the pl drawable and
     * Polish shows the en drawable. Any other locale leaves the current image unchanged.
     */
    fun setLanguageDrawable() {
        if (LanguageManager.currentLocale == Locale("en")) {
            requireView().findViewById<ImageView>(R.id.intro_language).setImageResource(R.drawable.pl)
        } else if (LanguageManager.currentLocale == Locale("pl")) {
            requireView().findViewById<ImageView>(R.id.intro_language).setImageResource(R.drawable.en)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so the icon matches LanguageManager.currentLocale even if it
        // changed while the fragment was paused.
        setLanguageDrawable()
    }

}
