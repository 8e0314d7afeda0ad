/*
 * Stores app-wide flags and the chosen audioguide trip id in a preferences store named
 * APPLICATION_PREFERENCES, opened with the application object. Each property delegates to a typed
 * pref bound to a companion key, which returns its given default until a value is written.
 */
package pl.norririo.treespot.commonModel

import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.library.android_shared_preferences_library.Preferences

class ApplicationPreferences :
    Preferences("APPLICATION_PREFERENCES", TreespotApplication.application) {

    var wasTutorialSeen by BoolPref(SEGMENT_CLICK_TUTORIAL, false)

    var wasFirstTimeRun by BoolPref(WAS_FIRST_RUN, false)

    var highContrastEnabled by BoolPref(HIGH_CONTRAST_MODE, false)

    var audioguideTripId by IntPref(AUDIOGUIDE_TRIP_ID, 3914)

    /**
     * Renaming any of these keys would leave values saved under the old key unread.
     */
    companion object {
        const val AUDIOGUIDE_TRIP_ID = "AUDIOGUIDE_TRIP_ID"
        const val SEGMENT_CLICK_TUTORIAL = "SEGMENT_CLICK_TUTORIAL"
        const val WAS_FIRST_RUN = "WAS_FIRST_RUN"
        const val HIGH_CONTRAST_MODE = "HIGH_CONTRAST_MODE"
    }
}
