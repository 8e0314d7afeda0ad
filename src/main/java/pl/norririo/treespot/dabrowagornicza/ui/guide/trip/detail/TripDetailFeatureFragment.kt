/*
 * Shows one trip's detail screen. It has a map, a bottom sheet with the trip content, a horizontal
 * list of the trip's places, a favourites widget and turn-by-turn navigation. Five view models
 * share the store of the navigation-graph entry feature_trip_detail. onViewCreated reads the item
 * id, wires the views and observers, and then asks featureViewModel to load. A DetailLoaded effect
 * passes the data on to the content and map view models, and each view state is drawn by
 * renderViewState. The implemented port interfaces let the content and navigation views call back
 * in, and those calls are forwarded to the feature or map view model.
 */
package pl.norririo.treespot.dabrowagornicza.ui.guide.trip.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.framework.core.extensions.startGoogleMapNavigation
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewModel
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.navigationEngine.landmark.Landmark
import pl.norririo.library.navigationEngine.navigation.NavigationType
import pl.norririo.library.navigationViewLibrary.NavigationPort
import pl.norririo.library.navigationViewLibrary.NavigationViewModel
import pl.norririo.library.view_utils_library.dip
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.library.view_utils_library.toast
import pl.norririo.library.view_utils_library.views.bottomSheet.collapseSheet
import pl.norririo.library.view_utils_library.views.bottomSheet.hideSheet
import pl.norririo.library.view_utils_library.views.bottomSheet.toCollapsedIfHidden
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.componentFavourites.model.widget.FavouritesStateListener
import pl.norririo.treespot.componentFavourites.ui.FavouritesSnackbar
import pl.norririo.treespot.componentFavourites.ui.FavouritesWidget
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.databinding.FragmentTripDetailBinding
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.getItemId
import pl.norririo.treespot.guideCommon.item.putItemId
import pl.norririo.treespot.guideCommon.trip.TripDetail
import pl.norririo.treespot.guideModel.trip.detail.TripDetailFeatureViewEffect
import pl.norririo.treespot.guideModel.trip.detail.TripDetailFeatureViewModel
import pl.norririo.treespot.guideModel.trip.detail.TripDetailFeatureViewState
import pl.norririo.treespot.guideModel.trip.detail.content.TripContentViewModel
import pl.norririo.treespot.guideModel.trip.detail.content.TripDetailPort
import pl.norririo.treespot.guideModel.trip.detail.map.TripMapViewModel
import pl.norririo.treespot.guideModel.trip.detail.navigation.NavigationFragmentStatePort
import pl.norririo.treespot.guideUi.place.onTrip.OnTripPlaceViewHolderManager
import pl.norririo.treespot.guideUi.trip.detail.BackgroundCreator
import pl.norririo.treespot.treespotCommon.gallery.GalleryScreen

/**
 * Acts as the port for the content view (TripDetailPort), the navigation view (NavigationPort) and
 * the navigation-state callbacks (NavigationFragmentStatePort), so those components reach the view
 * models only through this fragment.
 */
class TripDetailFeatureFragment : Fragment(),
    TripDetailPort, NavigationPort,
    NavigationFragmentStatePort {

    /**
     * Inflated lazily from the fragment's own layoutInflater on first access, and onCreateView
     * returns its root.
     */
    private val viewBinding: FragmentTripDetailBinding by lazyFragment {
        FragmentTripDetailBinding.inflate(layoutInflater)
    }
    /**
     * Every view model here is taken from the store of the feature_trip_detail graph entry, not
     * the fragment's own store, so other fragments in that graph get the same instances and they
     * outlive this view; first access needs the fragment to be inside a NavHost.
     */
    private val contentViewModel: TripContentViewModel by createViewModelLazy(
        TripContentViewModel::class,
        storeProducer = {
            findNavController().getViewModelStoreOwner(R.id.feature_trip_detail).viewModelStore
        },
        factoryProducer = { KoinViewModelFactory(null, null) }
    )

    /**
     * Owns loading, the view state, the one-shot effects, the favourites widget model and the
     * navigation start/stop decisions.
     */
    internal val featureViewModel: TripDetailFeatureViewModel by createViewModelLazy(
        TripDetailFeatureViewModel::class,
        storeProducer = {
            findNavController().getViewModelStoreOwner(R.id.feature_trip_detail).viewModelStore
        },
        factoryProducer = { KoinViewModelFactory(null, null) }
    )

    private val tripMapViewModel: TripMapViewModel by createViewModelLazy(
        TripMapViewModel::class,
        storeProducer = {
            findNavController().getViewModelStoreOwner(R.id.feature_trip_detail).viewModelStore
        },
        factoryProducer = { KoinViewModelFactory(null, null) }
    )

    private val userLocationViewModel: UserLocationViewModel by createViewModelLazy(
        UserLocationViewModel::class,
        storeProducer = {
            findNavController().getViewModelStoreOwner(R.id.feature_trip_detail).viewModelStore
        },
        factoryProducer = { KoinViewModelFactory(null, null) }
    )

    private val navigationViewModel: NavigationViewModel by createViewModelLazy(
        NavigationViewModel::class,
        storeProducer = {
            findNavController().getViewModelStoreOwner(R.id.feature_trip_detail).viewModelStore
        },
        factoryProducer = { KoinViewModelFactory(null, null) }
    )

    /**
     * Resolved from the sliding view on every access rather than cached.
     */
    private val sheetBehavior: BottomSheetBehavior<FrameLayout>
        get() = BottomSheetBehavior.from(viewBinding.sliding)


    /**
     * Set at the start of onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var itemId: ItemId


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The superclass result is ignored; the lazily inflated binding root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the arguments are missing or hold no item id; it must run before
        // prepareViewModel and prepareFavourites, which both read itemId.
        itemId = arguments?.getItemId()!!
        prepareSlidingView()
        // Attaches the state and effect observers and then triggers the load for itemId.
        prepareViewModel()
        prepareClickListeners()
        prepareUserLocationButton()
        prepareFavourites()
        prepareBottomAppBar()
        // Rows show the trip's places side by side; tapping one opens that place's detail.
        viewBinding.tripPoisRecyclerView.initialize(
            OnTripPlaceViewHolderManager(),
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        )
        viewBinding.tripPoisRecyclerView.onRowClickedListener { startPlaceDetail(it.id) }

        // Tied to viewLifecycleOwner, so the callback goes away with the view. While navigating,
        // back only stops navigation. Otherwise the callback removes itself before re-dispatching
        // back; without remove() the dispatcher would call this same callback again.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner
        ) {
            if (navigationViewModel.isNavigating()) {
                navigationViewModel.stop()
            } else {
                remove()
                requireActivity().onBackPressed()
            }
        }

        // Keeps the content, the navigation overlay and the sheet above both the bottom app bar
        // and the system bottom inset; only the navigation overlay also clears the top inset.
        // Example: a bar measured at 56px and a 48px bottom inset give bottomMargin 104.
        // measuredHeight is 0 if the bar has not been measured yet. The insets are returned
        // unconsumed.
        viewBinding.root.setOnApplyWindowInsetsListener { _, insets ->
            val bottomToolbarHeight = viewBinding.bottomAppBar.measuredHeight
            val params = (viewBinding.tripDetailRoot.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = insets.systemWindowInsetBottom + bottomToolbarHeight
            }
            viewBinding.tripDetailRoot.layoutParams = params
            val navigationParams = (viewBinding.navigationLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = insets.systemWindowInsetTop
                bottomMargin = insets.systemWindowInsetBottom + bottomToolbarHeight
            }
            viewBinding.navigationLayout.layoutParams = navigationParams
            val slidingParams = (viewBinding.sliding.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = bottomToolbarHeight + insets.systemWindowInsetBottom
            }
            viewBinding.sliding.layoutParams = slidingParams
            insets
        }

    }

    private fun prepareBottomAppBar() {
        // Opens the drawer only when the hosting context implements DrawerMenuView; otherwise the
        // click does nothing.
        viewBinding.bottomAppBar.setNavigationOnClickListener {
            (context as? DrawerMenuView)?.openMenu()
        }
        viewBinding.bottomAppBar.prepareColor()
    }


    private fun prepareFavourites() {
        // The "added" snackbar action leads to the favourites screen, while the "removed" snackbar
        // has no action.
        val listener = object : FavouritesStateListener {
            override fun onAdded(itemId: ItemId) {
                FavouritesSnackbar(requireContext(), view).showAdded {
                    findNavController().navigate(
                        R.id.action_navTripDetailFragment_to_favourites
                    )
                }
            }

            override fun onRemoved(itemId: ItemId) {
                FavouritesSnackbar(requireContext(), view).showRemoved()
            }

        }

        // The widget reads and writes through the model held by featureViewModel, so favourite
        // state survives view recreation; listening stops with the view lifecycle.
        FavouritesWidget(
            widget = viewBinding.tripFavouritesView,
            widgetModel = featureViewModel.tripFavouritesWidgetModel,
            itemId = itemId,
            listener = listener
        ).startListening(
            viewLifecycleOwner
        )

    }

    private fun prepareUserLocationButton() {
        // A click only notifies the view model; the button's state and rotation come back through
        // stateData, where null values are skipped.
        viewBinding.tripDetailLocationButton.onClick {
            userLocationViewModel.onUserLocationButtonClicked()
        }
        userLocationViewModel.stateData.observeSkipNull(
            viewLifecycleOwner
        ) {
            viewBinding.tripDetailLocationButton.setState(it.buttonState)
            viewBinding.tripDetailLocationButton.rotation = it.rotation
        }
    }

    private fun prepareClickListeners() {
        // Showing and closing the places menu goes through featureViewModel, which reports the
        // change back as a new view state; the layers dialog belongs to the map view model.
        viewBinding.tripDetailPoiButton.onClick {
            featureViewModel.onShowPoiClicked()
        }
        viewBinding.tripDetailPlacesCloseButton.onClick {
            featureViewModel.closePoiMenu()
        }
        viewBinding.tripDetailLayersButton.onClick {
            tripMapViewModel.openLayerDialog()
        }
    }

    private fun prepareViewModel() {
        // Effects are consumed once as events, while the state is re-rendered on every non-null
        // value.
        featureViewModel.viewEffectData.observeEvent(
            viewLifecycleOwner,
            this::resolveViewEffect
        )
        featureViewModel.viewStateData.observeSkipNull(
            viewLifecycleOwner,
            this::renderViewState
        )
        featureViewModel.load(itemId)
    }

    /**
     * Reached from a places-list row click and through TripDetailPort; the id travels in the
     * argument bundle.
     */
    override fun startPlaceDetail(itemId: ItemId) {
        findNavController().navigate(
            R.id.action_navTripDetailFragment_to_place_detail_feature,
            Bundle().putItemId(itemId)
        )
    }

    /**
     * Full screen hides the sheet and lifts the button column by 160dp; otherwise a hidden sheet
     * is collapsed and the lift is removed. The full-screen click listener is replaced on every
     * render. A click swaps the icon at once and asks for the opposite mode, and the next render
     * installs the listener for the way back.
     */
    internal fun renderViewState(viewState: TripDetailFeatureViewState) {
        val fullScreenButton = viewBinding.fullScreenButton
        if (viewState.showFullScreen) {
            sheetBehavior.hideSheet()
            (viewBinding.tripDetailButtonLayout.layoutParams as ViewGroup.MarginLayoutParams)
                .apply {
                    bottomMargin = dip(160)
                    viewBinding.tripDetailButtonLayout.layoutParams = this
                }
            fullScreenButton.setImageResource(R.drawable.map_full_screen_false_icon)

            fullScreenButton.onClick {
                fullScreenButton.setImageResource(R.drawable.map_full_screen_true_icon)
                featureViewModel.fullScreenStateChanged(false)

            }
        } else {
            sheetBehavior.toCollapsedIfHidden()
            (viewBinding.tripDetailButtonLayout.layoutParams as ViewGroup.MarginLayoutParams)
                .apply {
                    bottomMargin = dip(0)
                    viewBinding.tripDetailButtonLayout.layoutParams = this
                }
            fullScreenButton.setImageResource(R.drawable.map_full_screen_true_icon)
            fullScreenButton.onClick {
                fullScreenButton.setImageResource(R.drawable.map_full_screen_false_icon)
                featureViewModel.fullScreenStateChanged(true)

            }

        }
        // The places button also stays hidden while navigation runs, whatever the state says.
        viewBinding.tripDetailPoiButton.setVisibilityBoolean(viewState.showPlacesButton && !navigationViewModel.isNavigating())
        viewBinding.tripDetailLayersButton.setVisibilityBoolean(viewState.showLayersButton)
        viewBinding.tripDetailLocationButton.setVisibilityBoolean(viewState.showLocationButton)
        fullScreenButton.setVisibilityBoolean(viewState.showFullScreenButton)

        viewBinding.tripPoisRecyclerView.setVisibilityBoolean(viewState.showPlacesMenu)
        viewBinding.tripDetailPlacesCloseButton.setVisibilityBoolean(viewState.showPlacesMenu)
        // toMutableList hands the list a new instance on every render.
        viewBinding.tripPoisRecyclerView.submitList(viewState.places.toMutableList())
    }

    /**
     * Dispatches one-shot effects. StartNavigation and StopNavigation change the layout, and
     * navigationFinished undoes the StartNavigation changes.
     */
    internal fun resolveViewEffect(effect: TripDetailFeatureViewEffect) {
        when (effect) {
            is TripDetailFeatureViewEffect.DetailLoaded -> onDetailLoaded(effect.tripDetail)
            is TripDetailFeatureViewEffect.OpenGallery -> GalleryScreen(effect.photos).show(
                requireContext()
            )
            is TripDetailFeatureViewEffect.NoLocationMessage -> showNoLocationMessage(effect.state)
            is TripDetailFeatureViewEffect.NavigateByGoogle -> navigateToStartByGoogle(effect.tripPosition)
            is TripDetailFeatureViewEffect.StartNavigation -> {
                (viewBinding.tripDetailButtonLayout.layoutParams as ViewGroup.MarginLayoutParams)
                    .apply {
                        // Lifts the buttons by 160dp, as in full screen, so they stay clear of the
                        // navigation view; navigationFinished sets this back to 0.
                        bottomMargin = dip(160)
                        viewBinding.tripDetailButtonLayout.layoutParams = this
                    }
                viewBinding.tripDetailPoiButton.hideView()
                onNavigationStarted()
                navigationViewModel.start(effect.navigation)
            }
            TripDetailFeatureViewEffect.CannotNavigate -> {
                // Restores the favourites widget, which onNavigationStarted hides.
                viewBinding.tripFavouritesView.show()
                context?.toast(requireContext().getString(R.string.cannot_find_route))
            }
            TripDetailFeatureViewEffect.StopNavigation -> {
                viewBinding.tripFavouritesView.show()
                navigationViewModel.stop()
            }
        }
    }


    /**
     * Hides the sheet and favourites and resets the map camera before navigationViewModel starts.
     */
    private fun onNavigationStarted() {
        sheetBehavior.hideSheet()
        viewBinding.tripFavouritesView.hide()
        tripMapViewModel.resetCamera()

    }

    /**
     * NoLocation and LocationDisabled show the same message; any other state shows nothing.
     */
    private fun showNoLocationMessage(state: LocationState) {
        when (state) {
            LocationState.NoPermission -> toast(getString(R.string.location_permission_denied))
            LocationState.NoLocation -> toast(getString(R.string.location_disabled))
            LocationState.LocationDisabled -> toast(getString(R.string.location_disabled))
            else -> {}
        }
    }

    /**
     * Splits one loaded detail between the content view model (text, photos, places, favourite
     * flag) and the map view model (places and trace segments, with a 20dp map padding converted
     * to pixels).
     */
    private fun onDetailLoaded(detail: TripDetail) {
        contentViewModel.onContentLoaded(
            trip = detail.trip,
            description = detail.description,
            photos = detail.photos.map { it.photo },
            placesOfTrip = detail.places,
            isInFavourites = detail.isInFavourites
        )
        tripMapViewModel.onMapContentLoaded(
            places = detail.places,
            traces = detail.tripTrace.segments,
            paddingInDp = dip(20)
        )
    }


    private fun prepareSlidingView() {
        val backgroundCreator = BackgroundCreator(
            requireContext(),
            dip(0)
        )
        // The callback redraws the sheet's background as it slides and reports state changes to
        // onStateChanged.
        BottomSheetBehavior.from(viewBinding.sliding).setBottomSheetCallback(
            TripSlideCallback(
                sheetParent = viewBinding.tripDetailRoot,
                backgroundCreator = backgroundCreator,
                onBottomSheetStateChanged = this::onStateChanged
            )
        )
    }

    /**
     * Turns sheet positions into full-screen requests: collapsed means leave full screen and
     * hidden means enter it. Expanded, dragging and settling are ignored. The state that comes
     * back then re-runs renderViewState, which keeps the sheet and buttons in line.
     */
    internal fun onStateChanged(state: Int) {
        when (state) {
            BottomSheetBehavior.STATE_COLLAPSED -> featureViewModel.fullScreenStateChanged(false)

            BottomSheetBehavior.STATE_HIDDEN -> featureViewModel.fullScreenStateChanged(true)

        }
    }


    /**
     * Hands the trip position from the NavigateByGoogle effect to an external Google Maps
     * navigation intent.
     */
    private fun navigateToStartByGoogle(tripLocation: LatLngAlt) {
        requireContext().startGoogleMapNavigation(tripLocation)
    }

    /**
     * Only forwards the request; any outcome returns to resolveViewEffect as a NavigateByGoogle or
     * NoLocationMessage effect.
     */
    override fun navigateByGoogle() {
        featureViewModel.tryToNavigateByGoogle()
    }

    /**
     * Forwards the start request; the result returns to resolveViewEffect as a StartNavigation or
     * CannotNavigate effect.
     */
    override fun navigateOnTrip() {
        featureViewModel.startNavigation()
    }

    /**
     * Both view models are updated, so the navigation data and the direction drawn on the map stay
     * in step.
     */
    override fun reverseTrip(navigationType: NavigationType) {
        featureViewModel.reverseNavigation(navigationType)
        tripMapViewModel.reverseTripDirection()
    }

    override fun newNavigationType(navigationType: NavigationType) {
        featureViewModel.changeNavigationType(navigationType)
    }

    /**
     * Map-only callbacks from the navigation view; they highlight commands and move the camera
     * without touching the fragment's views.
     */
    override fun onCurrentCommandSelected(landmark: Landmark?) {
        tripMapViewModel.onCurrentCommandSelected(landmark)
    }

    override fun setActiveCommands(landmarks: List<Landmark>) {
        tripMapViewModel.setActiveCommands(landmarks)
    }

    override fun zoomOutMap() {
        tripMapViewModel.zoomOutMap()
    }

    override fun resetCamera() {
        tripMapViewModel.resetCamera()
    }

    /**
     * Undoes the navigation layout. It zooms out, collapses the sheet with a 160dp peek, scrolls
     * the content to the top, shows favourites and drops the button lift. The places button
     * visibility comes from the last view state, or stays hidden if there is none.
     */
    override fun navigationFinished() {
        tripMapViewModel.zoomOutMap()
        sheetBehavior.collapseSheet()
        sheetBehavior.peekHeight = dip(160)
        contentViewModel.scrollUp()
        viewBinding.tripFavouritesView.show()
        (viewBinding.tripDetailButtonLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = dip(0)
            viewBinding.tripDetailButtonLayout.layoutParams = this
        }
        val showButton =  featureViewModel.viewStateData.value?.showPlacesButton ?: false
        viewBinding.tripDetailPoiButton.setVisibilityBoolean(showButton)
    }


}
