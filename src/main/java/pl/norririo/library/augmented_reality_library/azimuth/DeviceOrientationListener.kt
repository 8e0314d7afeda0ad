package pl.norririo.library.augmented_reality_library.azimuth

/**
 * Told the device's azimuth (degrees from north, 0..360) and pitch (degrees) on each reading.
 */
interface DeviceOrientationListener {
    fun onOrientationChanged(azimuth: Float, pitch: Float)
}
