/*
 * Renders one place from PlaceDetailViewModel. onViewCreated hides the optional sections, wires
 * the listeners and the favourites widget, subscribes to states and effects, and calls loadPlace
 * last. Every state passes through renderViewState, which sets the loading indicator, fills the
 * place section only on success and refills the events list. Screen changes go through the parent
 * activity's AppNavigationProvider. Opening the map takes a round trip: the tap goes to the model,
 * and the model sends back an OpenCumulativeMap effect carrying the map policy.
 */
package pl.norririo.treespot.dabrowagornicza.ui.guide.place.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.android_utils_library.location.toLatLngAlt
import pl.norririo.library.coroutineLocation.provider.getLastCachedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.photopager.PagerBuilder
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.treespotCommon.location.LocationCacheLoader
import pl.norririo.treespot.componentFavourites.model.widget.FavouritesStateListener
import pl.norririo.treespot.componentFavourites.ui.FavouritesSnackbar
import pl.norririo.treespot.componentFavourites.ui.FavouritesWidget
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.databinding.FragmentPlaceDetailBinding
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.getItemId
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.multimedia.filterNoRole
import pl.norririo.treespot.guideCommon.place.PlaceDetail
import pl.norririo.treespot.guideModel.place.detail.PlaceDetailViewEffect
import pl.norririo.treespot.guideModel.place.detail.PlaceDetailViewModel
import pl.norririo.treespot.guideModel.place.detail.PlaceDetailViewState
import pl.norririo.treespot.guideUi.event.list.EventViewHolderManager
import pl.norririo.treespot.treespotCommon.baseItem.loadItemName

/**
 * One place: its name, address, photos, description, distance from the user and the events held
 * there, with the button that adds it to the favourites. The item id comes in the arguments.
 */
class PlaceDetailFragment : Fragment() {
    private val viewBinding by lazyFragment { FragmentPlaceDetailBinding.inflate(layoutInflater) }
    private val viewModel: PlaceDetailViewModel by viewModel()
    /**
     * Used for every screen change made here: event detail, favourites and the map.
     */
    private val appNavigationProvider: AppNavigationProvider by ParentActivityDelegate()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // renderPlace takes the user's distance only from the last cached location, so the cache
        // is asked for before any state is rendered.
        LocationCacheLoader.loadIfNotCached()
        // requireArguments throws when the fragment has no arguments, and the !! throws when they
        // carry no item id, so this screen must be opened with one.
        val itemId = requireArguments().getItemId()!!
        viewBinding.bottomAppBar.setNavigationOnClickListener { (context as? DrawerMenuView)?.openMenu() }
        viewBinding.bottomAppBar.prepareColor()
        // These sections start hidden. This class never shows the audio or related-routes sections
        // again; the events list and its label are shown by renderViewState when there are events.
        viewBinding.audioLayout.hideView()
        viewBinding.relatedRoutes.hideView()
        viewBinding.relatedRoutesLabel.hideView()
        viewBinding.eventsInPlace.hideView()
        viewBinding.eventsInPlaceLabel.hideView()
        viewBinding.eventsInPlace.initialize(EventViewHolderManager(), LinearLayoutManager(requireContext()))
        viewBinding.eventsInPlace.onRowClickedListener { appNavigationProvider.appNavigation.openEventDetail(it.id) }
        // The tap does not navigate directly; the model answers with the OpenCumulativeMap effect
        // handled below.
        viewBinding.locationInfo.onClick { viewModel.navigateToCumulativeMap(itemId) }
        prepareFavourites(itemId)
        viewModel.stateData.observeSkipNull(viewLifecycleOwner, ::renderViewState)
        viewModel.effectData.observeEvent(viewLifecycleOwner) { effect ->
            when (effect) {
                is PlaceDetailViewEffect.OpenCumulativeMap -> appNavigationProvider.appNavigation.openMap(effect.policy)
            }
        }
        viewModel.loadPlace(itemId)
    }

    /**
     * The snackbar shown after an add offers a jump to the favourites screen; the one shown after
     * a removal has no action.
     */
    private fun prepareFavourites(itemId: ItemId) {
        val listener = object : FavouritesStateListener {
            override fun onAdded(itemId: ItemId) {
                FavouritesSnackbar(requireContext(), view).showAdded { appNavigationProvider.appNavigation.openFavourites() }
            }

            override fun onRemoved(itemId: ItemId) {
                FavouritesSnackbar(requireContext(), view).showRemoved()
            }
        }
        // startListening is given viewLifecycleOwner, so the widget is tied to this view's
        // lifecycle rather than to the fragment's.
        FavouritesWidget(viewBinding.placeFavouritesButton, viewModel.favouritesWidgetModel, itemId, listener)
            .startListening(viewLifecycleOwner)
    }

    /**
     * A state that is not a success, or that has no placeDetail, leaves the earlier place content
     * untouched. The events list is refilled on every state, and toMutableList hands it a new list
     * instance each time.
     */
    private fun renderViewState(viewState: PlaceDetailViewState) {
        viewBinding.progress.setVisibilityBoolean(viewState.showLoading)
        val placeDetail = viewState.placeDetail
        if (viewState.showSuccess && placeDetail != null) renderPlace(placeDetail)
        viewBinding.eventsInPlace.submitList(viewState.events.toMutableList())
        viewBinding.eventsInPlace.setVisibilityBoolean(viewState.events.isNotEmpty())
        viewBinding.eventsInPlaceLabel.setVisibilityBoolean(viewState.events.isNotEmpty())
    }

    private fun renderPlace(placeDetail: PlaceDetail) {
        val place = placeDetail.place
        with(viewBinding.titleLayout) {
            loadItemName(place, name)
            // The postal code and city are joined with a space, then the address and that result
            // are joined with ", " after blank parts are dropped. With address "Main 1", postal
            // code "12-345" and no city, the text is "Main 1, 12-345". With all three null, the
            // inner join gives "", which is filtered out, so the text is empty.
            itemAddress.text = listOfNotNull(place.address, listOfNotNull(place.postalCode, place.city).joinToString(" "))
                .filter { it.isNotBlank() }.joinToString(", ")
            place.getCategoryPhoto(ImageSize.MEDIUM).load(categoryImage).loadInto(categoryImage)
        }
        viewBinding.placeDescription.text = placeDetail.description.orEmpty()
        // Distance from the last cached location only; unknown without one.
        val distance = (getLastCachedLocation() as? LocationState.Success)?.location?.toLatLngAlt()?.distanceToPoint(place.position)
        // distance is null when there is no successful cached location, and the distance
        // background is then hidden.
        viewBinding.locationInfo.setDistance(distance)
        viewBinding.distanceBg.setVisibilityBoolean(distance != null)
        renderPhotos(placeDetail)
    }

    /**
     * The gallery's photos, or the place's own photo when it has no gallery.
     */
    private fun renderPhotos(placeDetail: PlaceDetail) {
        // Only multimedia without a role that are scaled images are used, each at LARGE size. If
        // none are left, the place's photoUrl becomes the single photo. If that is null too, the
        // list is empty and the gallery is hidden.
        val photos = placeDetail.multimedia.filterNoRole()
            .filterIsInstance<ItemMultimedia.ScaledPhoto.Image>()
            .map { it.get(ImageSize.LARGE) }
            .ifEmpty { listOfNotNull(placeDetail.place.photoUrl?.let { Photo.Url(it) }) }
        if (photos.isEmpty()) {
            viewBinding.placePhotoPagerContainer.hideView()
            return
        }
        viewBinding.placePhotoPagerContainer.showView()
        val pager = PagerBuilder().setPlaceholder(R.drawable.no_photo).setScrollable(true, 5000L).build()
        pager.load(photos)
        // A new pager replaces the one in the container on every successful render, so a later
        // success state rebuilds the gallery from its own photos.
        childFragmentManager.beginTransaction().replace(viewBinding.placePhotoPagerContainer.id, pager).commit()
    }
}
