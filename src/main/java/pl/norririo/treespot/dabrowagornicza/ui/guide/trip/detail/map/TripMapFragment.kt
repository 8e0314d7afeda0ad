/*
 * Draws the trip on a ControlledMapView built in code. States supply the trace and the place
 * markers. A separate stream supplies the navigation command markers, and effects move the camera
 * or open the layer dialog. Every map access goes through runOnMap. Each marker set is kept in a
 * field, so the next update can remove the old markers before adding the new ones.
 */
package pl.norririo.treespot.dabrowagornicza.ui.guide.trip.detail.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import library.admistad.pl.map_library.CameraUpdate.safeUpdate
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.core_treespot_framework.file.FileType
import pl.norririo.library.android_utils_library.location.toGoogleLatLng
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.treespot.commonMap.drafstman.SegmentDraftsman
import pl.norririo.treespot.commonMap.tile.AppTileFactory
import pl.norririo.treespot.commonModel.configuration.AppConstants
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.guideCommon.segment.StylableSegment
import pl.norririo.treespot.guideModel.trip.detail.map.TripMapViewEffect
import pl.norririo.treespot.guideModel.trip.detail.map.TripMapViewModel
import pl.norririo.treespot.guideModel.trip.detail.map.TripMapViewState

/**
 * The trip screen's map: the trip's trace and its places from TripMapViewModel, the navigation
 * commands as markers, and the camera moves and layer choice it asks for.
 */
class TripMapFragment : Fragment() {

    private val tripMapViewModel: TripMapViewModel by createViewModelLazy(
        TripMapViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_trip_detail).viewModelStore },
        { KoinViewModelFactory(null, null) }
    )

    /**
     * Both are set in onCreateView and used only after it, from the observers registered in
     * onViewCreated.
     */
    private lateinit var mapView: ControlledMapView
    private lateinit var draftsman: SegmentDraftsman
    /**
     * Replaced as a whole on each update; their tags hold the place or landmark each marker stands
     * for.
     */
    private var placeMarkers = listOf<Marker>()
    private var commandMarkers = listOf<Marker>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mapView = ControlledMapView(requireContext())
        draftsman = SegmentDraftsman(mapView)
        return mapView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tripMapViewModel.stateData.observeSkipNull(viewLifecycleOwner, ::renderViewState)
        // Each landmark becomes a marker centred on its position by the 0.5, 0.5 anchor, tagged
        // with the landmark. The previous command markers are removed first.
        tripMapViewModel.commandsData.observeSkipNull(viewLifecycleOwner) { landmarks ->
            mapView.runOnMap { map ->
                commandMarkers.forEach { it.remove() }
                commandMarkers = landmarks.map {
                    map.addMarker(
                        MarkerOptions().position(it.position.toGoogleLatLng())
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.navigation_command_marker))
                            .anchor(0.5f, 0.5f)
                    ).apply { tag = it }
                }
            }
        }
        tripMapViewModel.effectData.observeEvent(viewLifecycleOwner, ::resolveViewEffect)
    }

    private fun renderViewState(state: TripMapViewState) {
        // Only styled segments of the trace are drawn; all others are dropped.
        draftsman.draw(state.tripTrace.filterIsInstance<StylableSegment.Styled>())
        mapView.runOnMap { map ->
            placeMarkers.forEach { it.remove() }
            // Each marker is titled with the place's name and tagged with the place.
            placeMarkers = state.tripPlaces.map { place ->
                map.addMarker(
                    MarkerOptions().position(place.position.toGoogleLatLng())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_places))
                        .title(place.name)
                ).apply { tag = place }
            }
        }
    }

    /**
     * ShowArea fits the camera to the given points with the given padding. CenterOn places the
     * camera at a zoom and position.
     */
    private fun resolveViewEffect(effect: TripMapViewEffect) {
        when (effect) {
            is TripMapViewEffect.ShowArea -> mapView.runOnMap { map ->
                map.safeUpdate(TreespotApplication.cameraUpdateCreator.getCameraUpdate(effect.padding, effect.points.map { it.toGoogleLatLng() }), true)
            }
            is TripMapViewEffect.CenterOn -> mapView.runOnMap { map ->
                map.safeUpdate(TreespotApplication.cameraUpdateCreator.getCameraUpdate(effect.zoom, effect.position.toGoogleLatLng()), true)
            }
            TripMapViewEffect.OpenLayerDialog -> openLayerDialog()
        }
    }

    /** The map's layers by name; the chosen one is put on the map. */
    private fun openLayerDialog() {
        // The tile factory is built anew for each dialog from the tile url and the path of the
        // local map files. Its names are copied into a list, so the index the dialog reports picks
        // the same name that was shown.
        val tileFactory = AppTileFactory(AppConstants.mapTileUrl, requireContext(), TreespotApplication.fileSettings.getFileProvider(FileType.AMISTAD_MAP).path)
        val names = tileFactory.tileNameList.toList()
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.trip_map_layers)
            .setItems(names.toTypedArray()) { _, which ->
                mapView.runOnMap { tileFactory.checkTile(names[which]).apply(it) }
            }
            .show()
    }
}
