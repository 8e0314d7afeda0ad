package pl.norririo.treespot.componentMap.mapRoute

import kotlin.time.Duration
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.library.units.distance.Distance
import pl.norririo.treespot.coretreespotbridge.map.MapPoint
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideCommon.trip.TripDetail
import pl.norririo.treespot.guideCommon.trip.TripTrace

/**
 * A route drawn on the cumulative map: its name, category photo, time and length, its trace from
 * the trip's GPX, where it starts, the places on its way and whether it opens a detail screen.
 */
class MapRoute(
    val name: String,
    val photo: Photo,
    val duration: Duration,
    val length: Distance,
    val start: LatLngAlt,
    val trace: TripTrace,
    val places: List<Place>,
    val mapRouteDetailConnection: MapRouteDetailConnection
) {
    /** The trace's points in order, with their elevations. */
    fun getPointsForChart(): List<MapPoint> = trace.points

    companion object {
        fun from(
            tripDetail: TripDetail,
            mapRouteDetailConnection: MapRouteDetailConnection,
            places: List<Place>
        ) = MapRoute(
            name = tripDetail.trip.name,
            photo = tripDetail.trip.getCategoryPhoto(ImageSize.MEDIUM),
            duration = tripDetail.trip.duration,
            length = tripDetail.trip.distance,
            start = tripDetail.trip.position,
            trace = tripDetail.tripTrace,
            places = places,
            mapRouteDetailConnection = mapRouteDetailConnection
        )
    }
}
