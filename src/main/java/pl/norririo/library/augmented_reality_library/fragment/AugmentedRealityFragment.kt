/*
 * Shows a live back-camera preview with a MarkerLayout of points of interest drawn over it, and
 * moves the markers as the device's location and orientation change. Location updates overwrite
 * mMyLatitude and mMyLongitude, and each orientation reading passes those stored coordinates, with
 * azimuth and pitch, to recalculateMarkers. The POIs, callbacks and maximum distance are copied
 * into the layout only once, in onViewCreated, so they must be set before the view is created. The
 * camera is opened in surfaceCreated after a permission request, then oriented by setCamera and
 * started by startCamera, and it is released in onStop or when the surface is destroyed.
 */
package pl.norririo.library.augmented_reality_library.fragment

import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.PixelFormat
import android.hardware.Camera
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.github.coneys.coroutineLocation.provider.observeLocation
import com.github.coneys.coroutineLocation.state.LocationState
import com.github.coneys.coroutinePermission.CoroutinePermissions
import com.google.android.gms.location.LocationRequest
import java.io.IOException
import kotlinx.coroutines.launch
import pl.norririo.library.augmented_reality_library.MarkerLayout
import pl.norririo.library.augmented_reality_library.Orientation
import pl.norririo.library.augmented_reality_library.POI
import pl.norririo.library.augmented_reality_library.R
import pl.norririo.library.augmented_reality_library.azimuth.DeviceOrientationListener
import pl.norririo.library.augmented_reality_library.azimuth.DeviceOrientationProvider
import pl.norririo.library.augmented_reality_library.preferences.Preferences
import pl.norririo.library.augmented_reality_library.sensor_accuracy.SensorAccuracyListener

class AugmentedRealityFragment : Fragment(), SurfaceHolder.Callback {
    /**
     * Only startCamera sets this to true; stopping or releasing clears it, so surfaceChanged knows
     * whether a running preview must be stopped before restarting.
     */
    private var isCameraviewOn = false

    /**
     * Looked up again on every access, so it throws through requireView if read before the view
     * exists or after it is destroyed.
     */
    private val surfaceHolder: SurfaceHolder
        get() = requireView().findViewById<SurfaceView>(R.id.cameraview).holder

    /**
     * Holds the latest fix and stays at 0.0 until the first successful update, so markers are
     * computed from coordinates 0,0 until then.
     */
    internal var mMyLatitude = 0.0
    internal var mMyLongitude = 0.0
    internal var camera: Camera? = null
    internal var toast: Toast? = null
    private val pois = ArrayList<POI>()
    /**
     * Holds -1 until setMaximumDistance is called, and is passed to MarkerLayout unchanged.
     */
    private var maximumDistanceFromUser = -1
    /**
     * Like setMarkerView below, this is handed to MarkerLayout only in onViewCreated, so assigning
     * it afterwards does not reach the layout.
     */
    var onItemClick: ((POI) -> Unit)? = null
    var setMarkerView: ((POI) -> View)? = null
    /**
     * Lazy, so requireContext runs only on first use in onResume, when the fragment is attached.
     */
    private val azimuthProvider by lazy {
        DeviceOrientationProvider(requireContext(), object : DeviceOrientationListener {
            override fun onOrientationChanged(azimuth: Float, pitch: Float) {
                requireView().findViewById<MarkerLayout>(R.id.marker_layout)
                        .recalculateMarkers(mMyLatitude, mMyLongitude, azimuth, pitch)
            }
        }, object : SensorAccuracyListener {
            override fun onAccuracyChanged(accuracy: Int) {
                // Calibration info is shown only while accuracy is below high
                if (accuracy >= SensorManager.SENSOR_STATUS_ACCURACY_HIGH) {
                    return
                }
                // Once the OK button has stored the seen flag, the panel stays hidden for every
                // later low-accuracy report.
                if (!Preferences.wasCalibrationInfoSeen(requireContext())) {
                    requireView().findViewById<LinearLayout>(R.id.calibration_layout).visibility = View.VISIBLE
                    // MEDIUM gets the medium text and colour; LOW, UNRELIABLE or any other value
                    // falls into the else branch and gets the low text and colour.
                    val (accuracyText, accuracyColor) = when (accuracy) {
                        SensorManager.SENSOR_STATUS_ACCURACY_HIGH -> Pair(
                                requireContext().getString(R.string.accuracy_high),
                                ContextCompat.getColor(requireContext(), R.color.high)
                        )
                        SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM -> Pair(
                                requireContext().getString(R.string.accuracy_medium),
                                ContextCompat.getColor(requireContext(), R.color.medium)
                        )
                        else -> Pair(
                                requireContext().getString(R.string.accuracy_low),
                                ContextCompat.getColor(requireContext(), R.color.low)
                        )
                    }
                    requireView().findViewById<TextView>(R.id.gyroscope_accuracy).text =
                            requireContext().getString(R.string.gyroscope_accuracy, accuracyText)
                    requireView().findViewById<TextView>(R.id.gyroscope_accuracy).setTextColor(accuracyColor)
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.camera_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so the location updates stop when the view is destroyed. The
        // request asks for high accuracy every 2000 ms, and no more often than every 1000 ms.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            val locationRequest = LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .setInterval(2000)
                    .setFastestInterval(1000)
            // A Success state overwrites the stored coordinates. Any other state shows a long
            // toast asking for location, and that toast is kept in the toast field.
            observeLocation(locationRequest, CoroutinePermissions.instance) { locationResult ->
                when (locationResult) {
                    is LocationState.Success ->
                            locationResult.location.apply {
                                mMyLatitude = latitude
                                mMyLongitude = longitude
                            }
                    else -> {
                        toast = Toast.makeText(context, R.string.msg_require_location, Toast.LENGTH_LONG)
                        toast?.show()
                    }
                }
            }
        }
        // Hides the calibration panel and stores the seen flag, so onAccuracyChanged does not show
        // the panel again.
        requireView().findViewById<TextView>(R.id.ok_button).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.calibration_layout).visibility = View.GONE
            Preferences.setCalibrationInfoSeen(requireContext(), true)
        }
        // Without a gyroscope, no markers are set up and no surface callback is registered, so the
        // camera is never opened and only the no-gyroscope panel shows.
        if (hasGyroscope()) {
            requireView().findViewById<View>(R.id.no_gyroscope_layout).visibility = View.GONE
            requireView().findViewById<MarkerLayout>(R.id.marker_layout).setMarkerView = setMarkerView
            // Appends a one-time copy of the current list; POIs added later through setPOIs do not
            // reach the layout.
            requireView().findViewById<MarkerLayout>(R.id.marker_layout).pois.addAll(pois)
            requireView().findViewById<MarkerLayout>(R.id.marker_layout).onItemClick = onItemClick
            requireView().findViewById<MarkerLayout>(R.id.marker_layout).maximumDistanceFromUser = maximumDistanceFromUser
            if (activity != null) {
                requireActivity().window.setFormat(PixelFormat.UNKNOWN)
                // Registers this fragment with the surface, so surfaceCreated, surfaceChanged and
                // surfaceDestroyed drive the camera's lifetime.
                surfaceHolder.addCallback(this)
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
            }
        } else {
            requireView().findViewById<View>(R.id.no_gyroscope_layout).visibility = View.VISIBLE
        }
    }

    private fun hasGyroscope(): Boolean {
        val packageManager = requireContext().packageManager

        // Search for gyroscope sensor
        return packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE)
    }

    /**
     * Stored only here; it reaches MarkerLayout only if this is called before onViewCreated.
     */
    fun setMaximumDistance(distanceInMetres: Int) {
        maximumDistanceFromUser = distanceInMetres
    }

    /**
     * Appends rather than replaces, so calling this twice keeps the entries of both lists,
     * duplicates included.
     */
    fun setPOIs(pois: List<POI>) {
        this.pois.addAll(pois)
    }

    // Called when the fragment will start interacting with the user.
    override fun onResume() {
        super.onResume()
        azimuthProvider.register()
    }

    // Called when the fragment is no longer visible to the user.
    override fun onStop() {
        super.onStop()

        // Stop azimuth sensor
        azimuthProvider.unregister()

        // Release camera
        releaseCamera()
    }

    /**
     * Restarts the preview only if surfaceCreated has already opened a camera. If the permission
     * coroutine is still waiting, nothing starts here, and surfaceCreated starts the preview
     * itself later.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

        // If your preview can change or rotate, take care of those events here.
        // Make sure to stop the preview before resizing or reformatting it.
        if (isCameraviewOn) {
            camera?.stopPreview()
            isCameraviewOn = false
        }

        // Set camera
        if (camera != null) {
            startCamera()
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        releaseCamera()
    }

    /**
     * Every call is null-guarded, so a second call, for example surfaceDestroyed after onStop,
     * does nothing. The camera is set to null after release so that surfaceChanged does not try to
     * restart it.
     */
    private fun releaseCamera() {

        // Stop and release camera
        camera?.stopPreview()
        camera?.setPreviewCallback(null)
        camera?.release()
        camera = null
        isCameraviewOn = false
    }

    /**
     * Returns true when the back camera reports an orientation of 270. In that case setCamera
     * uses, for each display rotation, the angle 180 degrees away from the one it uses otherwise.
     */
    private fun cameraReversed(): Boolean {
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info)
        return info.orientation == 270
    }

    /**
     * Maps the display rotation to a preview angle. With a non-reversed camera, ROTATION_0 gives
     * 90, ROTATION_90 gives 0, ROTATION_180 gives 270 and ROTATION_270 gives 180. The cast throws
     * if the fragment is not attached to an Activity.
     */
    internal fun setCamera() {
        // Get window manager.
        val display = (context as Activity).windowManager.defaultDisplay
        when (display.rotation) {
            Surface.ROTATION_90 -> if (cameraReversed()) {
                camera?.setDisplayOrientation(180)
            } else {
                camera?.setDisplayOrientation(0)
            }
            Surface.ROTATION_180 -> if (cameraReversed()) {
                camera?.setDisplayOrientation(90)
            } else {
                camera?.setDisplayOrientation(270)
            }
            Surface.ROTATION_270 -> if (cameraReversed()) {
                camera?.setDisplayOrientation(0)
            } else {
                camera?.setDisplayOrientation(180)
            }
            else ->
                if (cameraReversed()) {
                    camera?.setDisplayOrientation(270)
                } else {
                    camera?.setDisplayOrientation(90)
                }
        }
    }

    /**
     * requestCamera suspends until the permission result arrives; all camera setup happens only
     * when it returns true, and a denial only shows a long toast.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        lifecycleScope.launchWhenCreated {
            launch {
                if (CoroutinePermissions.instance.requestCamera()) {
                    // Obtain camera
                    camera = Camera.open()
                    val display = (context as Activity).windowManager.defaultDisplay
                    // Rotations of 90 or 270 count as landscape. If the camera or its parameters
                    // are missing, the view angles fall back to 40 horizontal and 60 vertical.
                    if (display.rotation == Surface.ROTATION_90 || display.rotation == Surface.ROTATION_270) {
                        // Landscape mode with camera orientation.
                        requireView().findViewById<MarkerLayout>(R.id.marker_layout).setCameraSettings(Orientation.HORIZONTAL,
                                camera?.parameters?.horizontalViewAngle ?: 40f,
                                camera?.parameters?.verticalViewAngle ?: 60f)
                    } else {
                        // Portrait mode.
                        requireView().findViewById<MarkerLayout>(R.id.marker_layout).setCameraSettings(Orientation.VERTICAL,
                                camera?.parameters?.horizontalViewAngle ?: 40f,
                                camera?.parameters?.verticalViewAngle ?: 60f)
                    }

                    // Set display in sync with camera.
                    setCamera()

                    // Start camera preview.
                    startCamera()
                } else {
                    toast = Toast.makeText(context, R.string.msg_require_camera, Toast.LENGTH_LONG)
                    toast?.show()
                }
            }
        }
    }

    /**
     * Binds the preview to this fragment's surface. An IOException from setPreviewDisplay is
     * printed, and isCameraviewOn is left unchanged.
     */
    internal fun startCamera() {
        try {
            // Start camera preview.
            camera?.setPreviewDisplay(surfaceHolder)
            camera?.startPreview()
            isCameraviewOn = true
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
