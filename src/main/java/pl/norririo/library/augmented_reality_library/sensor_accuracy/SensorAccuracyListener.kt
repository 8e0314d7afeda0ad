package pl.norririo.library.augmented_reality_library.sensor_accuracy

/**
 * Told when the orientation sensor's accuracy (SensorManager.SENSOR_STATUS_*) changes.
 */
interface SensorAccuracyListener {
    fun onAccuracyChanged(accuracy: Int)
}
