// Stand-in for play-services-location's LocationRequest (not served to this build): the priority
// and intervals that the coneys location stand-in reads.
package com.google.android.gms.location

class LocationRequest private constructor() {
    var priority = PRIORITY_BALANCED_POWER_ACCURACY
        private set
    var interval = 60_000L
        private set
    var fastestInterval = 60_000L
        private set

    fun setPriority(priority: Int) = apply { this.priority = priority }
    fun setInterval(millis: Long) = apply { interval = millis }
    fun setFastestInterval(millis: Long) = apply { fastestInterval = millis }

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100
        const val PRIORITY_BALANCED_POWER_ACCURACY = 102

        @JvmStatic
        fun create() = LocationRequest()
    }
}
