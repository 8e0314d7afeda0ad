/*
 * Builds day labels for a Calendar: today, tomorrow and yesterday are checked in that order and
 * get localized words, and any other day falls back to getFormattedDate.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.intro

import android.content.Context

import java.text.SimpleDateFormat
import java.util.Calendar

import pl.norririo.framework.treespot_public_transport_framework.R
import pl.norririo.library.android_utils_library.getFormattedDate
import pl.norririo.library.android_utils_library.isToday
import pl.norririo.library.android_utils_library.isTomorrow
import pl.norririo.library.android_utils_library.isYesterday

internal object DateFormatter {
    /**
     * The pattern H:mm gives 24-hour time with an unpadded hour, so 9:05 in the morning prints as
     * 9:05 and in the evening as 21:05.
     */
    val searchDateFormat = SimpleDateFormat("H:mm")

    fun prepareDay(context: Context, calendar: Calendar): String = when {
        calendar.isToday() -> context.getString(R.string.today)
        calendar.isTomorrow() -> context.getString(R.string.tomorrow)
        calendar.isYesterday() -> context.getString(R.string.yesterday)
        else -> calendar.getFormattedDate()
    }
}
