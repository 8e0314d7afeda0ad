/*
 * Reads a CumulativeMapPolicy from the arguments, then runs each load policy in turn inside one
 * coroutine. Trips come from TripRepository, and each trip also sends a route request to
 * CumulativeMapFeatureViewModel; places and events come straight from PlaceRepository as markers.
 * Routes arrive later as view-model effects. Each is kept in routes by trip id, and every kept
 * route is redrawn together. The camera moves after each route arrives for ToRouteNetwork, or once
 * after all loads finish for ToPois, and always waits until the map view is laid out. A marker tap
 * looks up routes to fill the detail panel.
 */
package pl.norririo.treespot.dabrowagornicza.ui.guide.cumulative

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.coroutines.launch
import library.admistad.pl.map_library.CameraUpdate.safeUpdate
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.framework.core.extensions.startGoogleMapNavigation
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.android_utils_library.location.toGoogleLatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewModel
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.library.view_utils_library.dip
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.commonMap.BaseMapFragment
import pl.norririo.treespot.commonMap.drafstman.SegmentDraftsman
import pl.norririo.treespot.componentMap.cumulative.CumulativeMapFeatureViewModel
import pl.norririo.treespot.componentMap.cumulative.longClickCloud.LongClickCloudManager
import pl.norririo.treespot.componentMap.cumulative.routeDetail.panelViews.RouteDetailChartView
import pl.norririo.treespot.componentMap.cumulative.routeDetail.panelViews.RouteDetailInfoView
import pl.norririo.treespot.componentMap.cumulative.viewData.CumulativeFeatureViewEffect
import pl.norririo.treespot.componentMap.mapRoute.MapRoute
import pl.norririo.treespot.componentMap.mapRoute.MapRouteDetailConnection
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapAnimatePolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapLoadPolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.getCumulativeMapPolicy
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.modifier.handler.sql.SqlItemModifierHandler
import pl.norririo.treespot.guideCommon.place.repository.PlaceRepository
import pl.norririo.treespot.guideCommon.segment.StylableSegment
import pl.norririo.treespot.guideCommon.trip.repository.TripRepository
import pl.norririo.treespot.guideModel.place.list.isPlace
import pl.norririo.treespot.guideModel.trip.list.TripTypeFilter

/**
 * The cumulative map: what its policy loads, in the policy's order (trips as routes with a marker
 * at their start, places and events as markers), the camera placed by the policy's animate policy,
 * a cloud over a long-clicked spot and the detail panel of a route whose start marker is tapped.
 */
class CumulativeMapFragment : BaseMapFragment() {

    override val baseMapLayoutId: Int
        get() = R.layout.base_map_layout

    override val layoutId: Int
        get() = R.layout.fragment_cumulative_map

    /**
     * Both view models are scoped to this fragment through Koin.
     */
    private val viewModel: CumulativeMapFeatureViewModel by viewModel()
    private val userLocationViewModel: UserLocationViewModel by viewModel()

    private val tripRepository: TripRepository by inject()
    private val placeRepository: PlaceRepository by inject()

    /**
     * Lazy, so mapView is read only once the view exists; the same draftsman is reused for every
     * redraw.
     */
    private val segmentDraftsman by lazy { SegmentDraftsman(mapView) }

    /**
     * The cloud's action opens Google Maps navigation with whatever value the manager passes back.
     */
    private val longClickCloudManager by lazy {
        LongClickCloudManager(mapView) { requireContext().startGoogleMapNavigation(it) }
    }

    /**
     * Created once per fragment and attached to the panel on first use, as showRouteDetail checks.
     */
    private val routeDetailInfoView by lazy { RouteDetailInfoView(requireContext()) }
    private val routeDetailChartView by lazy { RouteDetailChartView(requireContext()) }

    /** Loaded routes by the raw id of their trip. */
    private val routes = linkedMapOf<Int, MapRoute>()

    /** Positions of the place and event markers. */
    private val poiPositions = mutableListOf<LatLng>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a policy in the arguments, the default one built from dip(20) is used.
        val policy = arguments?.getCumulativeMapPolicy() ?: CumulativeMapPolicy.createDefault(dip(20))

        longClickCloudManager.initialize()
        prepareUserLocationPosition(userLocationViewModel)
        prepareUserLocationButton(view.findViewById(R.id.location_button), userLocationViewModel)

        // A trip's start marker carries the trip's id; its route, once loaded, opens the panel.
        mapView.runOnMap { map ->
            map.setOnMarkerClickListener { marker ->
                val route = (marker.tag as? ItemId)?.let { routes[it.rawValue] } ?: return@setOnMarkerClickListener false
                // Reached only for a marker tagged with an ItemId whose route has already arrived.
                // Untagged place and event markers, and trips whose route is still loading, return
                // false, so the map keeps its default marker behaviour.
                showRouteDetail(route)
                // Returning true consumes the tap, so the map's default marker handling does not
                // run.
                true
            }
        }
        // Only hides the panel; the detail views stay attached and are re-rendered on the next
        // tap.
        view.findViewById<View>(R.id.route_detail_close).onClick {
            view.findViewById<View>(R.id.route_detail_panel).hideView()
        }

        viewModel.effectData.observeEvent(viewLifecycleOwner) { effect ->
            when (effect) {
                is CumulativeFeatureViewEffect.MapRouteLoaded -> onRouteLoaded(effect.route, policy.animatePolicy)
                is CumulativeFeatureViewEffect.MoveToPosition -> moveCamera {
                    // Animated with a fixed true, unlike the policy-driven moves, which take their
                    // animate flag from the policy.
                    it.safeUpdate(
                        TreespotApplication.cameraUpdateCreator.getCameraUpdate(POSITION_ZOOM, effect.position.toGoogleLatLng()),
                        true
                    )
                }
            }
        }

        // Tied to the view's lifecycle, so loading stops when the view is destroyed. Loads run one
        // after another in the policy's order, and the ToPois move waits until all of them have
        // added their markers. ToRouteNetwork is handled per route in onRouteLoaded, because
        // routes arrive later as effects.
        viewLifecycleOwner.lifecycleScope.launch {
            policy.loadPolicies.forEach { load(it) }
            (policy.animatePolicy as? CumulativeMapAnimatePolicy.ToPois)?.let { moveToPois(it) }
        }
    }

    private suspend fun load(loadPolicy: CumulativeMapLoadPolicy) {
        when (loadPolicy) {
            is CumulativeMapLoadPolicy.Trip -> {
                // Only trips ask for trip attributes; places and events use the simple columns
                // alone.
                val trips = tripRepository.getTrips(
                    sqlOf(loadPolicy.modifier) { ItemSqlBuilder().filterByType { TripTypeFilter }.withSimple().withTripAttributes() }
                )
                // The marker is tagged with the trip's id, and the route request carries the same
                // id in a CanStartDetail connection. onRouteLoaded keys routes by that id, which
                // is how a tap on this marker finds its route.
                trips.forEach { trip ->
                    addMarker(trip.position, trip.name, trip.id)
                    viewModel.loadTreespotTrip(trip.id, MapRouteDetailConnection.CanStartDetail(trip.id))
                }
            }
            is CumulativeMapLoadPolicy.Places -> placeRepository.getPlaces(
                sqlOf(loadPolicy.modifier) { ItemSqlBuilder().filterByType { it.isPlace }.withSimple() }
            ).forEach { addPoi(it.position, it.name) }
            // An event's row holds its own position, which PlaceRepository reads with its name.
            is CumulativeMapLoadPolicy.Events -> placeRepository.getPlaces(
                sqlOf(loadPolicy.modifier) {
                    // Events match the EVENT category exactly, while places match by isPlace on
                    // their type.
                    ItemSqlBuilder().filterByType { FilterOption.EQ(it, CategoryType.EVENT) }.withSimple()
                }
            ).forEach { addPoi(it.position, it.name) }
        }
    }

    /** The query of the items the modifier narrows (all of them for null), heaviest first. */
    private fun sqlOf(modifier: ItemModifier?, builder: () -> ItemSqlBuilder): RawSql =
        SqlItemModifierHandler(builder) {}.buildSql(listOfNotNull(modifier, ItemModifier.Sort.Weight(false)))

    /**
     * Recorded in poiPositions before the marker is added, so moveToPois can fit it; the null tag
     * keeps this marker out of route lookups.
     */
    private fun addPoi(position: LatLngAlt, name: String) {
        poiPositions.add(position.toGoogleLatLng())
        addMarker(position, name, null)
    }

    /**
     * runOnMap lets markers be requested before the map is ready; the tag goes on the marker the
     * map returns.
     */
    private fun addMarker(position: LatLngAlt, name: String, tag: Any?) {
        mapView.runOnMap { map ->
            map.addMarker(MarkerOptions().position(position.toGoogleLatLng()).title(name)).tag = tag
        }
    }

    private fun onRouteLoaded(route: MapRoute, animatePolicy: CumulativeMapAnimatePolicy) {
        // A route not connected as CanStartDetail is ignored entirely: it is not kept, drawn or
        // fitted.
        val connection = route.mapRouteDetailConnection as? MapRouteDetailConnection.CanStartDetail ?: return
        // A repeated trip id replaces the earlier route but keeps its place in the insertion
        // order.
        routes[connection.tripId.rawValue] = route
        // Every kept route is redrawn on each arrival, not just the new one; for example, when the
        // second of three routes arrives, the segments of both loaded routes are drawn.
        segmentDraftsman.draw(routes.values.flatMap { loaded ->
            loaded.trace.segments.map { StylableSegment.Styled(it.segment, it.styles) }
        })
        // With ToRouteNetwork the camera refits after every route, each time to all routes so far;
        // a route with no chart points contributes only its start point.
        if (animatePolicy is CumulativeMapAnimatePolicy.ToRouteNetwork) {
            val points = routes.values.flatMap { loaded ->
                loaded.getPointsForChart().ifEmpty { listOf(loaded.start) }.map { it.toGoogleLatLng() }
            }
            moveCamera {
                it.safeUpdate(TreespotApplication.cameraUpdateCreator.getCameraUpdate(animatePolicy.padding, points), animatePolicy.animate)
            }
        }
    }

    /** Fits the place and event markers, zoomed in no closer than the policy's maxZoom. */
    private fun moveToPois(animatePolicy: CumulativeMapAnimatePolicy.ToPois) {
        // With no place or event loaded, the camera is left as it is.
        if (poiPositions.isEmpty()) return
        // A snapshot is taken because the move runs later, after layout and once the map is ready.
        val points = poiPositions.toList()
        moveCamera { map ->
            map.safeUpdate(TreespotApplication.cameraUpdateCreator.getCameraUpdate(animatePolicy.padding, points), animatePolicy.animate)
            // If the fit zoomed in past maxZoom, the camera is set again on the same centre at
            // maxZoom; for example, a fit at zoom 18 with maxZoom 14 stays centred and drops to
            // 14.
            if (map.cameraPosition.zoom > animatePolicy.maxZoom) {
                map.safeUpdate(
                    CameraUpdateFactory.newLatLngZoom(map.cameraPosition.target, animatePolicy.maxZoom.toFloat()),
                    animatePolicy.animate
                )
            }
        }
    }

    /** Bounds need the map's size, so the camera moves once the map view is laid out. */
    private fun moveCamera(update: (GoogleMap) -> Unit) {
        // doOnLayout runs at once when the view is already laid out, and otherwise after its next
        // layout.
        mapView.doOnLayout { mapView.runOnMap(update) }
    }

    private fun showRouteDetail(route: MapRoute) {
        val panel = requireView().findViewById<ViewGroup>(R.id.route_detail_panel)
        // A view can have only one parent, so each detail view is added on the first tap only, and
        // later taps reuse the attached views.
        listOf<View>(routeDetailInfoView, routeDetailChartView).forEach { if (it.parent == null) panel.addView(it) }
        routeDetailInfoView.render(route)
        routeDetailChartView.render(route)
        panel.showView()
    }

    private companion object {
        /**
         * Zoom used for MoveToPosition effects.
         */
        const val POSITION_ZOOM = 16f
    }
}
