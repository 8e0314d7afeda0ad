/*
 * Stores one flag in a private SharedPreferences file.
 */
package pl.norririo.library.augmented_reality_library.preferences

import android.content.Context

/**
 * Whether the user has dismissed the compass calibration notice; kept across starts.
 */
object Preferences {
    private const val NAME = "augmented_reality_preferences"
    private const val CALIBRATION_INFO_SEEN = "calibration_info_seen"

    fun wasCalibrationInfoSeen(context: Context): Boolean =
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(CALIBRATION_INFO_SEEN, false)

    fun setCalibrationInfoSeen(context: Context, seen: Boolean) {
        // apply updates the in-memory value at once and writes to disk in the background.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(CALIBRATION_INFO_SEEN, seen).apply()
    }
}
