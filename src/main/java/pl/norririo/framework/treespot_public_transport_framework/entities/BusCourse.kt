/*
 * Holds a time of day as minutes since midnight plus a flag suffix. Offsets of 1440 or more wrap
 * into the same day before the hour and minute are taken.
 */
package pl.norririo.framework.treespot_public_transport_framework.entities

data class BusCourse(val minuteOffset: Int, var flag: String) {

    private val minutesInDay = 1440 //24 * 60

    /**
     * Offsets from 1440 on wrap, e.g. 1500 gives 60 (1:00) and 1440 gives 0 (0:00).
     */
    private val parsedMinuteOffset: Int
        get() {
            return if (minuteOffset >= minutesInDay)
                minuteOffset % minutesInDay
            else
                minuteOffset
        }

    val hour: Long
        get() = (parsedMinuteOffset / 60).toLong()

    val minute: Long
        get() = (parsedMinuteOffset % 60).toLong()

    val formattedHour: String
        get() = hour.toString()

    val formattedMinute: String
        get() = "${if (minute < 10) "0" else ""}$minute$flag"

    /**
     * For example, 545 prints as "9:05" without the flag, while formattedMinute gives "05"
     * followed by the flag.
     */
    override fun toString(): String = "$hour:%02d".format(minute)
}
