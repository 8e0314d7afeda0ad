/*
 * Shows one bus direction's stops on a map and lets the user start navigation to a selected stop.
 * The direction and stop ids come from the fragment arguments and are handed to a view model
 * shared with the activity. That view model's LiveData then calls renderBusStops and
 * renderBusStop. Each render rebuilds poiCreator's item list by merging new markers into those
 * already on the map. Whenever a selected stop is shown, the camera centres on it and the navigate
 * button appears.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.map

import android.graphics.Color
import android.os.Bundle
import androidx.core.view.isVisible
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.button.MaterialButton
import library.admistad.pl.map_library.CameraUpdate.safeUpdate
import library.admistad.pl.map_library.Clustering.AbstractClusterInfoAdapter
import library.admistad.pl.map_library.Clustering.IconGenerator
import library.admistad.pl.map_library.Clustering.IconStyle
import library.admistad.pl.map_library.Poi.PoiCreator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.framework.core.extensions.startGoogleMapNavigation
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.treespot_public_transport_framework.settings.AbstractPublicTransportSettings
import pl.norririo.library.android_utils_library.location.toGoogleLatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButton
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewModel
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.dip
import pl.norririo.library.view_utils_library.loadColorAttr
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.commonMap.BaseMapFragment
import pl.norririo.treespot.framework_public_transport.R
import pl.norririo.treespot.publicTransportCommon.busDirection.model.BusDirectionId
import pl.norririo.treespot.publicTransportCommon.busDirection.model.getBusDirectionId
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStop
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStopId
import pl.norririo.treespot.publicTransportCommon.busStop.model.getBusStopId

class PublicTransportMapFragment : BaseMapFragment() {

    /**
     * Scoped to the activity, so every fragment of that activity using sharedViewModel gets the
     * same instance and the same user location state.
     */
    private val userLocationViewModel: UserLocationViewModel by sharedViewModel(
        owner = { requireActivity() }
    )

    /**
     * Activity-scoped like the location view model, so direction and stop data loaded here outlive
     * this fragment's view.
     */
    private val viewModel: PublicTransportMapViewModel by sharedViewModel(
        owner = { requireActivity() }
    )

    override val baseMapLayoutId: Int
        get() = R.layout.base_map_layout

    override val layoutId: Int
        get() = R.layout.fragment_public_transport_map

    private val settings: AbstractPublicTransportSettings by inject()

    /**
     * Lazy because it needs a context; it is first built inside createIconGenerator, which also
     * sets its style.
     */
    private val iconGenerator by lazy {
        PublicTransportMapIconGenerator(
            requireContext(),
            settings
        )
    }

    /**
     * Built on first access, which is the markerCreator assignment in onViewStateRestored, when
     * mapView and the context exist. Touching it earlier would fail.
     */
    private val poiCreator: PoiCreator<BusStopMarker> by lazy {
        PoiCreator(
            mapView,
            requireContext(),
            infoAdapter,
            100,
            onItemInfoWindowClick = { _, _ -> },
            onMarkerClick = { true },
            iconGenerator = createIconGenerator()
        )
    }

    private val infoAdapter: AbstractClusterInfoAdapter<BusStopMarker> by lazy {
        BusStopInfoWindowAdapter(
            context = requireContext()
        )
    }

    /**
     * Runs each time the view is recreated, so observers are bound to the new viewLifecycleOwner
     * and the loads are re-requested.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Either id is null when arguments are missing or lack it; the null is passed on to the
        // view model unchanged.
        val busDirectionId: BusDirectionId? = arguments?.getBusDirectionId()
        val busStopId: BusStopId? = arguments?.getBusStopId()
        viewModel.loadBusDirection(busDirectionId)

        // LiveData delivers only once the view lifecycle is started, which is after this method,
        // so markerCreator is already set when the render methods run.
        viewModel.busStopListLiveData.observeSkipNull(viewLifecycleOwner, ::renderBusStops)
        viewModel.loadBusStop(busStopId)
        viewModel.busStopLiveData.observeSkipNull(viewLifecycleOwner, ::renderBusStop)

        poiCreator.markerCreator = MarkerCreator()
        setupUserLocation()
    }

    private fun setupUserLocation() {
        prepareUserLocationPosition(userLocationViewModel)
        val userLocationButton: UserLocationButton = requireView().findViewById(R.id.location_button)
        prepareUserLocationButton(userLocationButton, userLocationViewModel)
    }

    private fun renderBusStop(busStop: BusStop) {
        // The single stop is always drawn as the selected marker.
        val stopMarker = BusStopMarker(busStop, true)
        // This appends to the current markers rather than replacing them, so stops already drawn
        // from the direction list stay on the map; the stop's own marker among them gives way.
        poiCreator.items = buildList {
            addAll(poiCreator.items.filterNot { it.busStop.id == busStop.id })
            add(stopMarker)
        }
        val stopPosition = stopMarker.busStop.position

        // Centres on the stop at zoom 15, replacing any fit-to-bounds view set by renderBusStops.
        mapView.runOnMap {
            it.safeUpdate(
                TreespotApplication.cameraUpdateCreator.getCameraUpdate(
                    15f, stopPosition.toGoogleLatLng()
                ),
                false
            )
        }
        handleNavigateButton(busStop.position)
    }

    private fun renderBusStops(busStops: List<BusStop>) {
        // Read again from the arguments rather than the view model, so selection follows the id
        // this fragment was opened with.
        val selectedStopId: BusStopId? = arguments?.getBusStopId()
        // Stops at (0, 0) have no known position
        val targetStops = busStops.filterNot {
            it.position.longitude == 0.0 && it.position.latitude == 0.0
        }

        // Markers already on the map are kept and the new ones are appended; a stop already drawn
        // is drawn again from this list only. isFirst and isLast count over the filtered stops
        // only: with three stops left after filtering, index 0 is first and index 2 is last. An
        // empty list marks no stop as either.
        val markers = buildList {
            addAll(poiCreator.items.filterNot { item -> targetStops.any { it.id == item.busStop.id } })
            addAll(
                targetStops.mapIndexed { index, stop ->
                    BusStopMarker(
                        stop,
                        selected = selectedStopId != null && stop.id == selectedStopId,
                        first = index == 0,
                        last = index == targetStops.size - 1
                    )
                })
        }

        // One 10-pixel line in the theme's primary colour, traced through the stops.
        val polyLineBuilder =
            PolylineOptions().width(10f).color(requireContext().loadColorAttr(R.attr.colorPrimary))

        // Points follow list order, so kept older markers come first and this direction's stops
        // follow in route order.
        markers.forEach {
            polyLineBuilder.add(
                com.google.android.gms.maps.model.LatLng(
                    it.getLatitude(),
                    it.getLongitude()
                )
            )
        }
        mapView.runOnMap { it.addPolyline(polyLineBuilder) }

        // Assigned after the polyline points are collected, so the line and the markers come from
        // the same list.
        poiCreator.items = markers

        // When no argument id is set or no marker matches it, there is no current stop and the
        // camera fits all stops instead.
        val currentStopMarker = markers.firstOrNull { it.busStop.id == selectedStopId }
        if (currentStopMarker != null) {
            val stopPosition = currentStopMarker.busStop.position
            mapView.runOnMap {
                it.safeUpdate(
                    TreespotApplication.cameraUpdateCreator.getCameraUpdate(
                        15f, stopPosition.toGoogleLatLng()
                    ),
                    false
                )
            }
            handleNavigateButton(stopPosition)
        } else {
            // Frames every filtered stop with 10 dp of padding. With three stops, for example, the
            // bounds enclose all three, and the navigate button stays hidden.
            mapView.runOnMap {
                it.safeUpdate(
                    TreespotApplication.cameraUpdateCreator.getCameraUpdate(
                        dip(10), targetStops.map { stop ->
                            stop.position.toGoogleLatLng()
                        }),
                    false
                )
            }
        }
    }

    private fun handleNavigateButton(stopPosition: LatLngAlt) {
        // The button stays hidden until a stop is selected; the click target is the position
        // passed in the most recent call.
        requireView().findViewById<MaterialButton>(R.id.navigate).isVisible = true
        requireView().findViewById<MaterialButton>(R.id.navigate).onClick {
            requireContext().startGoogleMapNavigation(stopPosition)
        }
    }

    /**
     * Styles cluster icons with the theme's secondary colour and a black outline.
     */
    private fun createIconGenerator(): IconGenerator<BusStopMarker> {
        val style = IconStyle.Builder(requireContext()).apply {
            setClusterBackgroundColor(requireContext().loadColorAttr(R.attr.colorSecondary))
            setClusterStrokeColor(Color.BLACK)
        }.build()

        // Mutates and returns the same lazy instance, so the field and poiCreator share one
        // generator.
        iconGenerator.iconStyle = style
        return iconGenerator
    }
}
