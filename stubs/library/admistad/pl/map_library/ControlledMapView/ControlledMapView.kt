// Replacement for the map library's ControlledMapView: a FrameLayout that layouts can hold, which
// hands out the stand-in GoogleMap, passes camera moves and long clicks to the added actions and
// shows clouds over the map.
package library.admistad.pl.map_library.ControlledMapView

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

import library.admistad.pl.map_library.Cloud.AbsCloudView

class ControlledMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val map = GoogleMap().apply { density = resources.displayMetrics.density }

    private val cameraMoveActions = mutableListOf<(GoogleMap) -> Boolean>()
    private val longClickActions = mutableListOf<(GoogleMap, LatLng) -> Boolean>()

    /** Clouds are laid over the map in this container. */
    val cloudContainer = FrameLayout(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private var lastCloud: AbsCloudView.Cloud<*>? = null
    private var lastCloudPosition: LatLng? = null

    init {
        // Actions run in the order they were added; the first that returns true ends the round.
        map.setOnCameraMoveListener {
            lastCloudPosition?.let { position ->
                val point = map.projection.toScreenLocation(position)
                lastCloud?.updatePosition(point.x, point.y)
            }
            cameraMoveActions.any { it(map) }
        }
        map.setOnMapLongClickListener { point -> longClickActions.any { it(map, point) } }
    }

    /** The map is ready as soon as the view exists, so the action runs at once. */
    fun runOnMap(action: (GoogleMap) -> Unit) = action(map)

    fun addOnMapCameraMoveAction(action: (GoogleMap) -> Boolean) {
        cameraMoveActions.add(action)
    }

    fun addOnMapLongClickAction(action: (GoogleMap, LatLng) -> Boolean) {
        longClickActions.add(action)
    }

    /** Shows the cloud pinned to latLng, replacing the cloud shown before. */
    fun showCloud(latLng: LatLng, cloudView: AbsCloudView<*>) {
        removeLastCloud()
        val point = map.projection.toScreenLocation(latLng)
        lastCloud = cloudView.showView(point.x, point.y)
        lastCloudPosition = latLng
    }

    fun removeLastCloud() {
        lastCloud?.remove()
        lastCloud = null
        lastCloudPosition = null
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        map.width = w
        map.height = h
    }
}
