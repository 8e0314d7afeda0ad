/*
 * Shows the audio guide trip on a map, with a list of its points below. onViewCreated subscribes
 * to the shared AudioGuideMapViewModel: drawTrace adds the route and centres the camera, and
 * render replaces the markers and point rows from each view state. onStart asks for the load with
 * the active trip id read from AudioGuidePreferences at that moment.
 */
package pl.norririo.treespot.featureAudioGuide.map

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.core_treespot_framework.util.AudioMarkerIcon
import pl.norririo.library.audio_manager_library.service.AudioGuidePreferences
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.coretreespotbridge.map.MapSegment
import pl.norririo.treespot.featureAudioGuide.R
import pl.norririo.treespot.featureAudioGuide.map.viewData.AudioGuideMapViewState

/**
 * The audio guide's trip on the map with its audio points, and the points listed below it,
 * heard ones marked.
 */
class AudioGuideMapFragment : Fragment(R.layout.fragment_audioguide_map) {

    /**
     * The store belongs to the feature_audio_guide navigation graph, so the view model outlives
     * this fragment's view and is shared with destinations of that graph that use the same store.
     */
    private val viewModel: AudioGuideMapViewModel by createViewModelLazy(
        AudioGuideMapViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_audio_guide).viewModelStore },
        { KoinViewModelFactory(null, null) }
    )

    /**
     * Markers from the last render, kept so the next render can remove them from the map.
     */
    private val markers = mutableListOf<Marker>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are bound to the view lifecycle and stop when the view is destroyed.
        viewModel.tripTraceLiveData.observe(viewLifecycleOwner) { drawTrace(view, it) }
        viewModel.viewStateData.observe(viewLifecycleOwner) { render(view, it) }
    }

    /**
     * Loaded once the audio guide screen has settled its active trip.
     */
    override fun onStart() {
        super.onStart()
        // Called on every start, not only the first, with the trip id current at that moment.
        viewModel.load(AudioGuidePreferences.activeTripId)
    }

    private fun drawTrace(view: View, segments: List<MapSegment>) {
        view.findViewById<ControlledMapView>(R.id.map_view).runOnMap { map ->
            segments.forEach { segment ->
                val line = PolylineOptions()
                segment.points.forEach { line.add(LatLng(it.latitude, it.longitude)) }
                // One polyline per segment, so separate segments are not joined into one line.
                map.addPolyline(line)
            }
            // The camera goes to the first point of the first segment at zoom 15; with no
            // segments, or an empty first segment, it does not move.
            segments.firstOrNull()?.points?.firstOrNull()?.let {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(it.latitude, it.longitude), 15f))
            }
        }
    }

    private fun render(view: View, state: AudioGuideMapViewState) {
        // The cast assumes the configured audioMarkerIcon is AudioMarkerIcon.Icon; any other value
        // throws ClassCastException.
        val icon = (TreespotApplication.settings.audioMarkerIcon as AudioMarkerIcon.Icon).drawable
        view.findViewById<ControlledMapView>(R.id.map_view).runOnMap { map ->
            markers.forEach { it.remove() }
            // Old markers are removed from the map and forgotten before the new ones are added, so
            // repeated states do not pile up markers.
            markers.clear()
            state.audioItems.forEach {
                markers += map.addMarker(
                    MarkerOptions().position(LatLng(it.latitude, it.longitude)).title(it.name)
                        .icon(BitmapDescriptorFactory.fromResource(icon))
                )
            }
        }
        val list = view.findViewById<LinearLayout>(R.id.audio_points)
        // The rows are rebuilt from scratch for each state.
        list.removeAllViews()
        state.audioItems.forEach {
            // The list is passed only for layout params; the cast assumes row_audio_point's root
            // is a TextView.
            val row = layoutInflater.inflate(R.layout.row_audio_point, list, false) as TextView
            // A heard point shows its name wrapped in audio_guide_point_heard; any other point
            // shows the bare name.
            row.text = if (it.isVisited) getString(R.string.audio_guide_point_heard, it.name) else it.name
            list.addView(row)
        }
        // GONE when isFailure is false, so the failure view takes no space.
        view.findViewById<View>(R.id.audio_failure).visibility = if (state.isFailure) View.VISIBLE else View.GONE
    }
}
