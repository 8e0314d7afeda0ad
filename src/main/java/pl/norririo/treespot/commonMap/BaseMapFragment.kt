/*
 * The base for map screens. Subclasses name two layouts: onCreateView inflates the base one as the
 * root, inflates the screen's layout into it, and finds the map view by R.id.map_view. The two
 * prepare helpers observe a UserLocationViewModel on the view lifecycle. One moves the camera to
 * the user; the other keeps a location button's state and rotation in step. Both use
 * viewLifecycleOwner, and the first also uses mapView, so they must be called after onCreateView.
 */
package pl.norririo.treespot.commonMap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import library.admistad.pl.map_library.CameraUpdate.safeUpdate
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.library.android_utils_library.location.toGoogleLatLng
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButton
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewModel
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.onClick

/**
 * A screen with a map: the base layout (the map and its buttons, the map view with the id
 * map_view) with the screen's own layout laid over it.
 */
abstract class BaseMapFragment : Fragment() {

    /**
     * This layout's root must be a ViewGroup and must contain a view with the id map_view, since
     * onCreateView casts the root and looks that view up.
     */
    abstract val baseMapLayoutId: Int
    abstract val layoutId: Int

    lateinit var mapView: ControlledMapView
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(baseMapLayoutId, container, false) as ViewGroup
        // With attachToRoot set to true, the screen layout becomes the root's last child, so it
        // draws over the map.
        inflater.inflate(layoutId, root, true)
        mapView = root.findViewById(R.id.map_view)
        return root
    }

    /** The camera goes to the user whenever the view model has their location. */
    fun prepareUserLocationPosition(userLocationViewModel: UserLocationViewModel) {
        userLocationViewModel.stateData.observeSkipNull(viewLifecycleOwner) { state ->
            state.location?.let { location ->
                mapView.runOnMap {
                    // The camera is recentred at USER_ZOOM on every location the view model
                    // reports, so a new location overrides any pan the user has made.
                    it.safeUpdate(TreespotApplication.cameraUpdateCreator.getCameraUpdate(USER_ZOOM, location.toGoogleLatLng()), true)
                }
            }
        }
    }

    fun prepareUserLocationButton(button: UserLocationButton, userLocationViewModel: UserLocationViewModel) {
        button.onClick { userLocationViewModel.onUserLocationButtonClicked() }
        userLocationViewModel.stateData.observeSkipNull(viewLifecycleOwner) {
            button.setState(it.buttonState)
            button.rotation = it.rotation
        }
    }

    private companion object {
        const val USER_ZOOM = 16f
    }
}
