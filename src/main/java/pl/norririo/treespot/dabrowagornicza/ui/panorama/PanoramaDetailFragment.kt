/*
 * Shows a place's panorama in a spherical viewer, with tappable markers that open other places.
 * The view model's store belongs to the panorama navigation graph, so every fragment in that graph
 * shares the same place state. Once the view state is restored, the fragment starts observing that
 * state, reads the item id from its arguments and asks the view model to load the place. Each
 * state update then goes through renderViewState, which picks success, error or loading. On
 * success, the first panorama in the place's multimedia is drawn, its markers are placed, and taps
 * on markers navigate onward.
 */
package pl.norririo.treespot.dabrowagornicza.ui.panorama

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.panorama_view.StatusListener
import pl.norririo.library.panorama_view.model.Marker
import pl.norririo.library.panorama_view.viewer.cloudCreator.BaseCloudCreator
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.databinding.FragmentPanoramaDetailBinding
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.getItemId
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.place.PlaceDetail
import pl.norririo.treespot.guideModel.place.detail.PlaceDetailViewModel
import pl.norririo.treespot.guideModel.place.detail.PlaceDetailViewState

class PanoramaDetailFragment : Fragment() {

    /**
     * Inflated on first access with the fragment's own layoutInflater, so onCreateView can simply
     * return its root.
     */
    private val viewBinding: FragmentPanoramaDetailBinding by lazyFragment {
        FragmentPanoramaDetailBinding.inflate(layoutInflater)
    }

    // View model scoped to the panorama navigation graph, created through Koin
    private val viewModel: PlaceDetailViewModel by createViewModelLazy(
        PlaceDetailViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_panorama_detail).viewModelStore },
        { KoinViewModelFactory(null, null) }
    )

    /**
     * Both navigation paths below, the button and the marker taps, go through this provider to
     * open a place detail.
     */
    private val appNavigationProvider: AppNavigationProvider by ParentActivityDelegate()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Observing before loadPlace is called means states produced by the load are rendered, and
        // the viewLifecycleOwner ends the subscription with the view.
        viewModel.stateData.observeSkipNull(viewLifecycleOwner, ::renderViewState)

        // Throws NullPointerException when the fragment has no arguments or they carry no item id,
        // so callers must always supply one.
        val itemId = arguments?.getItemId()!!

        viewModel.loadPlace(itemId)

        viewBinding.showItemDetail.onClick {
            appNavigationProvider.appNavigation.openPlaceDetail(itemId)
        }
    }

    /**
     * Success wins only with a non-null placeDetail: for example, showSuccess true, placeDetail
     * null, showError false and showLoading true shows the loader, and when no flag is set nothing
     * changes.
     */
    private fun renderViewState(viewState: PlaceDetailViewState) {
        val placeDetail = viewState.placeDetail
        if (viewState.showSuccess && placeDetail != null) {
            renderSuccess(placeDetail)
        } else if (viewState.showError) {
            renderError()
        } else if (viewState.showLoading) {
            renderLoading()
        }
    }

    private fun renderLoading() {
        viewBinding.progress.showView()
    }

    private fun renderError() {
        viewBinding.progress.hideView()
    }

    private fun renderSuccess(placeDetail: PlaceDetail) {
        viewBinding.progress.hideView()
        // Only the first Panorama entry is used; a place without one just has its progress hidden.
        placeDetail.multimedia
            .filterIsInstance<ItemMultimedia.ScaledPhoto.Panorama>()
            .firstOrNull()
            ?.run {
                val photo = get(ImageSize.XXXLARGE)
                // The sphere model is set before the image is applied to it.
                viewBinding.panoramaView.setObjectResource(R.raw.sphere)
                viewBinding.panoramaView.setImage(photo, BaseCloudCreator(context), object : StatusListener {
                    override fun onSuccess(drawable: Drawable) {
                    }

                    override fun onError() {
                    }
                })
                // Item ids are unwrapped to raw values for the viewer; with no panorama content
                // the marker list is empty.
                val markers = panoramaContent?.markers?.map {
                    Marker(
                        name = it.name,
                        x = it.x,
                        y = it.y,
                        itemId = it.itemId?.rawValue
                    )
                } ?: emptyList()
                // A missing north offset falls back to 0f.
                viewBinding.panoramaView.setMarkers(panoramaContent?.northOffset?.toFloat() ?: 0f, markers)
                viewBinding.panoramaView.setOnCloudClick {
                    val itemId = it.itemId
                    // Markers without an item id do nothing when tapped; otherwise the raw id is
                    // wrapped back into ItemId.
                    if (itemId != null) {
                        appNavigationProvider.appNavigation.openPlaceDetail(ItemId(itemId))
                    }
                }
            }

    }
}
