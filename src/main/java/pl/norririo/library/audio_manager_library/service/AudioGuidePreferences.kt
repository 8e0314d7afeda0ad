package pl.norririo.library.audio_manager_library.service

import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.library.android_shared_preferences_library.Preferences

/**
 * The trip that the audio guide plays, kept across starts of the app; NO_TRIP until one is chosen.
 */
object AudioGuidePreferences {
    const val NO_TRIP = -1

    private class Store : Preferences("AUDIO_GUIDE_PREFERENCES", TreespotApplication.application) {
        var activeTripId by IntPref("ACTIVE_TRIP_ID", NO_TRIP)
    }

    var activeTripId: Int
        get() = Store().activeTripId
        set(value) {
            Store().activeTripId = value
        }

    @JvmName("storeActiveTripId")
    fun setActiveTripId(tripId: Int) {
        activeTripId = tripId
    }
}
