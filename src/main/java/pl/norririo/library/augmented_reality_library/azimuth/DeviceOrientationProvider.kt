/*
 * Turns rotation-vector sensor events into an azimuth and a pitch in degrees for a listener, and
 * reports accuracy changes to a separate listener. The caller starts events at the fastest rate
 * with register and stops them with unregister. The sensor manager and sensor are looked up lazily
 * on first use. Every event reuses the same two scratch arrays.
 */
package pl.norririo.library.augmented_reality_library.azimuth

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import pl.norririo.library.augmented_reality_library.sensor_accuracy.SensorAccuracyListener

class DeviceOrientationProvider(
    private val context: Context,
    private val azimuthChangedListener: DeviceOrientationListener,
    private val accuracyListener: SensorAccuracyListener
) : SensorEventListener {

    private val sensorManager by lazy { context.getSystemService(Context.SENSOR_SERVICE) as SensorManager }
    private val sensor by lazy { sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) }

    /**
     * Starting at medium means the first event is reported to the accuracy listener only if its
     * accuracy differs from medium.
     */
    private var lastAccuracy = SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM

    private val values = FloatArray(3)
    /**
     * 3x3 rotation matrix, overwritten on each event; getOrientation writes azimuth, pitch and
     * roll in radians into values.
     */
    private val rotation = FloatArray(9)

    fun register() {
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST)
    }

    fun unregister() {
        sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event?.values != null) {
            if (lastAccuracy != event.accuracy) {
                accuracyListener.onAccuracyChanged(event.accuracy)
                lastAccuracy = event.accuracy
            }

            SensorManager.getRotationMatrixFromVector(rotation, event.values)
            // Maps device X and Z onto world X and Y, so the angles follow the device held upright
            // rather than lying flat.
            SensorManager.remapCoordinateSystem(
                rotation,
                SensorManager.AXIS_X, SensorManager.AXIS_Z, rotation
            )
            // Example: -30.7 becomes 329.3, truncates to 329 and stays 329; 10.2 becomes 370.2,
            // then 370, then 10.
            var azimuth = Math.toDegrees(SensorManager.getOrientation(rotation, values)[0].toDouble())
            // Normalize to whole degrees in the range [0, 360)
            azimuth = (azimuth + 360).toInt().rem(360).toDouble()
            // Index 1 is pitch, within about -90 to 90 degrees and not normalized like azimuth.
            val pitch = Math.toDegrees(SensorManager.getOrientation(rotation, values)[1].toDouble())
            azimuthChangedListener.onOrientationChanged(azimuth.toFloat(), pitch.toFloat())
        }
    }

    /**
     * Accuracy is instead read from each event's accuracy field in onSensorChanged.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

}
