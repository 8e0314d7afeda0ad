/*
 * Screen logic for one trip's detail page, holding the loaded trip and answering user actions.
 * Calling load with an id triggers a repository fetch, which stores the result in currentDetail,
 * emits a TripLoaded result and posts a DetailLoaded effect. Results placed on mutableResultData
 * are folded into the exposed view state by mapResultToState, starting from an empty
 * TripDetailFeatureViewState. One-shot UI actions such as opening the gallery, outside navigation
 * and in-app navigation are posted as events on viewEffectData. A database update refetches the
 * current id, and the reversal flag is shared by all the navigation methods.
 */
package pl.norririo.treespot.guideModel.trip.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.library.navigationEngine.navigation.Navigation
import pl.norririo.library.navigationEngine.navigation.NavigationType
import pl.norririo.library.navigationEngine.navigation.NavigationTypes
import pl.norririo.treespot.componentFavourites.model.widget.FavouritesWidgetModel
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.trip.TripDetail
import pl.norririo.treespot.guideCommon.trip.repository.TripDetailRepository
import pl.norririo.treespot.treespotCommon.favourites.FavouritesRepository

class TripDetailFeatureViewModel(
    private val appTripRepository: TripDetailRepository,
    private val favouritesRepository: FavouritesRepository
) : BaseCoroutineViewModel() {

    /**
     * This stays null until the first fetch completes. Until then the gallery, POI and
     * outside-navigation actions do nothing, and in-app navigation posts CannotNavigate.
     */
    private var currentDetail: TripDetail? = null
    /**
     * Records whether the last route built by reverseNavigation ran backwards.
     * changeNavigationType reads it to keep that direction.
     */
    private var isNavigationReversed = false
    /**
     * It is observed through distinctUntilChanged, so calling load again with the same id does not
     * fetch again.
     */
    private val idData = MutableLiveData<ItemId>()
    private val mutableViewStateData = MediatorLiveData<TripDetailFeatureViewState>()
    val viewStateData: LiveData<TripDetailFeatureViewState> = mutableViewStateData
    private val mutableViewEffectData =
        MutableLiveData<LifecycledObject<TripDetailFeatureViewEffect>>()
    val tripFavouritesWidgetModel = FavouritesWidgetModel(favouritesRepository, this)
    val viewEffectData: LiveData<LifecycledObject<TripDetailFeatureViewEffect>> = mutableViewEffectData
    private val mutableResultData = MutableLiveData<TripDetailFeatureViewResult>()

    init {
        // Each result becomes a new state built from the previous one via mapResultToState,
        // starting from a default state.
        mutableViewStateData.scanMap(TripDetailFeatureViewState(), mutableResultData, ::mapResultToState)
        // Gives observers a default state before any result has arrived.
        mutableViewStateData.postValue(TripDetailFeatureViewState())
        idData.distinctUntilChanged().observeSkipNull(this) { id ->
            launch {
                appTripRepository.getTripDetail(id).apply {
                    currentDetail = this
                    mutableResultData.value = TripDetailFeatureViewResult.TripLoaded
                    // The DetailLoaded effect is sent only when the id changes. Database reloads
                    // refresh the state but post no new effect.
                    mutableViewEffectData.postEvent(TripDetailFeatureViewEffect.DetailLoaded(this))
                }
            }
        }
        launch {
            // Reloads the shown trip whenever the database has been updated
            TreespotDatabaseManager.observeDatabaseUpdate.collect {
                // Updates that arrive before any id has been loaded are ignored.
                val id = idData.value ?: return@collect
                currentDetail = appTripRepository.getTripDetail(id)
                mutableResultData.value = TripDetailFeatureViewResult.TripLoaded
            }
        }
    }

    private fun getPhotosCount() = currentDetail?.photos?.size ?: 0

    /**
     * Returns 0 when no detail is loaded. For example, a fullscreen change before loading carries
     * a places count of 0.
     */
    private fun getPlacesCount() = currentDetail?.places?.size ?: 0

    private fun mapResultToState(
        lastState: TripDetailFeatureViewState,
        result: TripDetailFeatureViewResult
    ): TripDetailFeatureViewState = result.toViewState(lastState)

    fun load(itemId: ItemId) {
        idData.value = itemId
    }

    fun fullScreenStateChanged(isFullscreen: Boolean) {
        mutableResultData.value = TripDetailFeatureViewResult.FullcreenChanged(isFullscreen, getPlacesCount())
    }

    fun onGalleryClicked() {
        // The gallery opens only if the trip has at least one photo. A null or empty list posts
        // nothing.
        currentDetail?.photos?.also { photos ->
            if (photos.isNotEmpty()) {
                mutableViewEffectData.postEvent(TripDetailFeatureViewEffect.OpenGallery(photos))
            }
        }
    }

    fun onShowPoiClicked() {
        launch {
            // An empty places list produces no result, so the POI menu state stays unchanged.
            currentDetail?.places?.also {
                if (it.isNotEmpty()) {
                    mutableResultData.value = TripDetailFeatureViewResult.PoiLoadedToShow(it)
                }
            }
        }
    }

    fun closePoiMenu() {
        mutableResultData.value = TripDetailFeatureViewResult.ClosePoiMenu
    }

    fun tryToNavigateByGoogle() {
        currentDetail?.also {
            navigateByGoogle(it)
        }
    }

    fun startNavigation() {
        // This always builds a forward walking route, whatever isNavigationReversed holds, and it
        // leaves the flag untouched.
        propagateNavigation(currentDetail?.tripTrace?.loadNavigation(NavigationTypes.foot))
    }

    fun reverseNavigation(navigationType: NavigationType) {
        propagateNavigation(
            if (!isNavigationReversed) {
                // Starting from false, the first call builds the reversed route for the given type
                // and the second call builds the forward route.
                currentDetail?.tripTrace?.loadReversedNaviagtion(navigationType)
            } else {
                currentDetail?.tripTrace?.loadNavigation(navigationType)
            }
        )
        // The flag flips on every call, so repeated calls alternate between the reversed and the
        // forward route. startNavigation never resets it; changeNavigationType keeps the direction.
        isNavigationReversed = !isNavigationReversed
    }

    fun changeNavigationType(navigationType: NavigationType) {
        val trace = currentDetail?.tripTrace
        // Rebuilds the route for the new type in the current direction. For example, after one
        // reverseNavigation call it loads the reversed trace.
        propagateNavigation(if (isNavigationReversed) trace?.loadReversedNaviagtion(navigationType) else trace?.loadNavigation(navigationType))
    }

    private fun propagateNavigation(navigation: Navigation?) {
        // A null navigation, which comes from a missing detail or trace, becomes CannotNavigate so
        // the screen always gets an answer.
        mutableViewEffectData.postEvent(navigation?.let { TripDetailFeatureViewEffect.StartNavigation(navigation) } ?: TripDetailFeatureViewEffect.CannotNavigate)
    }

    private fun navigateByGoogle(detail: TripDetail) {
        // The outside navigation targets the trip's single stored position, not its trace.
        mutableViewEffectData.postEvent(TripDetailFeatureViewEffect.NavigateByGoogle(detail.trip.position))
    }

    private fun noLocationForNavigation(state: LocationState) {
        mutableViewEffectData.postEvent(TripDetailFeatureViewEffect.NoLocationMessage(state))
    }

    fun stopNavigation() {
        // Only posts the event. isNavigationReversed keeps its value for the next navigation call.
        mutableViewEffectData.postEvent(TripDetailFeatureViewEffect.StopNavigation)
    }

}
