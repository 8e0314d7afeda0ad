/*
 * Places views for points of interest over a camera image. recalculateMarkers works out each POI's
 * bearing and distance from the user. It shows a marker only inside the camera's horizontal field
 * and, if set, within the distance limit. Views come from the setMarkerView callback, are kept in
 * the markers map under the POI's uuid and are moved by translation on later calls. POIs that
 * leave the view have their markers removed. The callbacks and setCameraSettings should be set
 * before recalculateMarkers runs, since it reads them on every call.
 */
package pl.norririo.library.augmented_reality_library

import android.content.Context
import android.location.Location
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import java.util.UUID

import pl.norririo.library.augmented_reality_library.calculation.Calculations

class MarkerLayout (context: Context, atts: AttributeSet) : FrameLayout(context,atts) {
    private var orientation : Orientation = Orientation.HORIZONTAL
    /**
     * Field of view in degrees. The orientation decides which of the two angles spans the layout's
     * width.
     */
    private var horizontalCameraAngle : Float = 45f
    private var verticalCameraAngle : Float = 45f
    val pois = mutableListOf<POI>()
    /**
     * Any negative value turns off the distance limit.
     */
    var maximumDistanceFromUser : Int = -1
    var onItemClick : ((POI) -> Unit)? = null
    var setMarkerView : ((POI) -> View?)? = null
    /**
     * Views currently added to this layout, keyed by POI uuid. A POI missing here gets a new view
     * from setMarkerView the next time it is in range.
     */
    private val markers : HashMap<UUID, View?> = HashMap()

    fun setCameraSettings (orientation: Orientation, horizontalCameraAngle : Float, verticalCameraAngle : Float) {
        this.orientation = orientation
        this.horizontalCameraAngle = horizontalCameraAngle
        this.verticalCameraAngle = verticalCameraAngle
    }

    fun recalculateMarkers (userLat : Double, userLon : Double, azimuth : Float, pitch : Float) {
        val locationUser = Location("userLocation")
        locationUser.latitude = userLat
        locationUser.longitude = userLon

        for (poi in pois) {
            // The POI's bearing on the same turn as the device's azimuth, e.g. 355 becomes -5 for an
            // azimuth of 10, so the view's range and x position hold across north.
            val azimuthUserPOI = azimuth + ((Calculations.calculateTeoreticalAzimuth(userLat, userLon, poi) - azimuth) % 360 + 540) % 360 - 180

            val locationPOI = Location("poiLocation")
            locationPOI.latitude = poi.latitude
            locationPOI.longitude = poi.longitude

            // Distance in meters; it is stored truncated to whole meters on the POI.
            val distance = locationUser.distanceTo(locationPOI)
            poi.distaceFromUser = distance.toLong()

            //Current camera angle
            val cameraAngle = when (orientation) {
                Orientation.HORIZONTAL -> horizontalCameraAngle
                Orientation.VERTICAL -> verticalCameraAngle
            }
            // Bearing at the left edge of the layout, e.g. azimuth 10 with a 45 degree angle gives
            // -12.5.
            val minAzimuth = azimuth - cameraAngle/2

            //View of POI
            if (shouldShowPOI(azimuth, azimuthUserPOI, cameraAngle, distance, maximumDistanceFromUser)){
                if (markers.containsKey(poi.uuid)){
                    setTranslation(markers[poi.uuid], pitch, azimuthUserPOI, minAzimuth)
                } else {
                    // If setMarkerView is unset or returns null, nothing is added, and the
                    // callback is tried again on the next call.
                    val markerView = setMarkerView?.invoke(poi)
                    markerView?.setOnClickListener {
                        onItemClick?.invoke(poi)
                    }
                    markerView?.let {
                        val params = FrameLayout.LayoutParams (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        // Puts the marker's top at the vertical middle, so translationY from pitch
                        // shifts it from there.
                        params.topMargin = (height/2f).toInt()
                        addView (it, params)
                        markers[poi.uuid] = it
                        setTranslation(it, pitch, azimuthUserPOI, minAzimuth)
                    }
                }
            } else {
                // Removes the view from the layout and forgets it, so the POI gets a fresh view if
                // it comes back into range.
                if (markers[poi.uuid] != null) {
                    removeView(markers[poi.uuid])
                    markers.remove(poi.uuid)
                }
            }

        }

    }

    private fun setTranslation (image : View?, pitch: Float, poiAzimuth: Double, minAzimuth: Float) {
        image?.translationX = calculatePositionX(poiAzimuth, minAzimuth)
        image?.translationY = calculatePositionY(pitch)
    }

    private fun calculatePositionX (azimuth : Double, minAzimuth: Float) : Float {
        val cameraAngle = when (orientation) {
            Orientation.HORIZONTAL -> horizontalCameraAngle
            Orientation.VERTICAL -> verticalCameraAngle
        }
        // Degrees from the left edge scaled to pixels. For example, a POI at -5 with minAzimuth
        // -12.5, width 900 and angle 45 gives 7.5 × 20 = 150 px.
        return ((azimuth - minAzimuth) * (width/cameraAngle)).toFloat()
    }

    private fun calculatePositionY (pitch: Float) : Float {
        // Uses the other angle from calculatePositionX; negated so positive pitch moves the marker up.
        val cameraAngle = when (orientation) {
            Orientation.HORIZONTAL -> verticalCameraAngle
            Orientation.VERTICAL -> horizontalCameraAngle
        }
        // For example, pitch 9 with height 900 and an angle of 45 gives -180, so the marker moves
        // 180 px above the middle.
        return -(pitch  * (height/cameraAngle))
    }

    private fun shouldShowPOI (azimuth: Float, poiAzimuth: Double, cameraAngle: Float, distance: Float, maximumDistance : Int) : Boolean {
        val rangeMin = azimuth - cameraAngle/2
        val rangeMax = azimuth + cameraAngle/2
        // The bounds are strict, so a POI exactly on an edge or exactly at the distance limit is
        // hidden.
        return (poiAzimuth > rangeMin && poiAzimuth < rangeMax && (maximumDistance < 0 || distance < maximumDistance))
    }

}
