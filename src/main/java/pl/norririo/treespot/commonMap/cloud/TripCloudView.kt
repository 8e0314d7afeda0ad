/*
 * Shows the trips found at a tapped map point in a cloud anchored to that point, and passes the
 * user's pick to a callback. bind either fills the cloud from a ClickedTrips value and opens it on
 * the map, or, on null, empties the items and removes the last cloud. Each item view shows only
 * the trip name.
 */
package pl.norririo.treespot.commonMap.cloud

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import library.admistad.pl.map_library.Cloud.AbsCloudView
import library.admistad.pl.map_library.Cloud.BaseCloudView
import library.admistad.pl.map_library.ControlledMapView.ControlledMapView

import pl.norririo.library.android_utils_library.location.toGoogleLatLng
import pl.norririo.treespot.commonMap.R
import pl.norririo.treespot.guideCommon.trip.ClickedTrips
import pl.norririo.treespot.guideCommon.trip.Trip

class TripCloudView(container: FrameLayout) : BaseCloudView<Trip>(container) {

    /**
     * Set by the owner of the view; while it is null, a selected trip is dropped with no effect.
     */
    var onTripClicked: ((Trip) -> Unit)? = null

    init {
        setOnItemSelectedListener(object : AbsCloudView.OnItemSelectedListener<Trip> {
            override fun onItemSelected(cloud: AbsCloudView.Cloud<Trip>, item: Trip) {
                onTripClicked?.invoke(item)
            }
        })
    }

    override val duration: Long = 0

    override val id: String = "trip_cloud_view"

    override fun prepareView(item: Trip): View {
        return inflater.inflate(R.layout.map_trip_cloud_view, null).apply {
            findViewById<TextView>(R.id.name).text = item.name
        }
    }


    /**
     * Null means nothing was clicked. The items are replaced before showCloud, so the cloud opens
     * with the new list rather than the previous one.
     */
    fun bind(clickedTrips: ClickedTrips?, mapView: ControlledMapView) {

        if (clickedTrips != null) {
            setItems(clickedTrips.trips)
            mapView.showCloud(clickedTrips.clickedPoint.toGoogleLatLng(), this)
        } else {
            setItems(emptyList())
            mapView.removeLastCloud()
        }


    }

    fun removeCloud(mapView: ControlledMapView) {
        mapView.removeLastCloud()
    }

}
