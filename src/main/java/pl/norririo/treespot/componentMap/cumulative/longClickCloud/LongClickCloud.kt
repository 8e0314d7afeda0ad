/*
 * A cloud view for the map library that shows a long-clicked spot's latitude and longitude.
 * prepareView builds the cloud's view for an item. Selecting the cloud passes on the spot's
 * location, and the close button inside the view calls onClose.
 */
package pl.norririo.treespot.componentMap.cumulative.longClickCloud

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import java.util.Locale

import library.admistad.pl.map_library.Cloud.AbsCloudView
import library.admistad.pl.map_library.Cloud.BaseCloudView

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.componentMap.R

/**
 * The cloud over a long-clicked spot: its coordinates; a tap on it selects the spot to navigate
 * to, its close button closes it.
 */
class LongClickCloud(
    container: FrameLayout,
    private val onClose: () -> Unit,
    onNavigationPointSelected: (LatLngAlt) -> Unit
) : BaseCloudView<LocationInfo>(container) {

    init {
        setOnItemSelectedListener(object : AbsCloudView.OnItemSelectedListener<LocationInfo> {
            override fun onItemSelected(cloud: AbsCloudView.Cloud<LocationInfo>, item: LocationInfo) {
                onNavigationPointSelected(item.location)
            }
        })
    }

    override val duration: Long = 0

    override val id: String = "long_click_cloud_view"

    override fun prepareView(item: LocationInfo): View {
        // Inflated with a null parent, so the root layout params from the XML are not applied.
        return inflater.inflate(R.layout.long_click_cloud_view, null).apply {
            // Locale.US keeps a dot as the decimal separator whatever the device locale, and five
            // decimals are roughly metre precision. For example, 50.1 and 19.2 show as "50.10000,
            // 19.20000".
            findViewById<TextView>(R.id.long_click_cloud_position).text = String.format(
                Locale.US, "%.5f, %.5f", item.location.latitude, item.location.longitude
            )
            findViewById<View>(R.id.long_click_cloud_close).onClick { onClose() }
        }
    }
}
