/*
 * Supplies the map info window for a bus stop marker by filling an inflated layout with the stop's
 * name.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.map

import android.content.Context
import android.view.View
import android.widget.TextView

import com.google.android.gms.maps.model.Marker

import library.admistad.pl.map_library.Clustering.AbstractClusterInfoAdapter

import pl.norririo.treespot.framework_public_transport.R

class BusStopInfoWindowAdapter(context: Context) :
    AbstractClusterInfoAdapter<BusStopMarker>(context) {

    /**
     * Inflated on the first request and then reused for every later window.
     */
    private var view: View? = null

    override fun getInfoContents(marker: Marker, itemFromMarker: BusStopMarker?): Nothing? {
        return null
    }

    override fun getInfoWindow(marker: Marker, item: BusStopMarker?): View? {
        if (view == null) {
            view = layoutInflater.inflate(R.layout.bus_stop_info_window, null)
        }
        // Only the name text is set on each call; the rest of the layout stays as it was first
        // inflated.
        view!!.apply {
            if (item != null) {
                findViewById<TextView>(R.id.bus_stop_name)
                    .text = item.busStop.name
            }
        }
        return view
    }

}
