/*
 * Holds one bus course as minutes from the day's start plus a flag suffix, and shows it as an hour
 * and a two-digit minute. Offsets of a day or more are reduced modulo 1440 first, so 1505 shows as
 * 1:05.
 */
package pl.norririo.treespot.publicTransportRepository.busTime

data class BusCourseDb(
    val minuteOffset: Int,
    var flag: String
) {
    private val minutesInDay = 24 * 60

    // Offsets from the end of the day on wrap back into a single day
    private val parsedMinuteOffset: Int
        get() {
            return if (minuteOffset >= minutesInDay) {
                minuteOffset % minutesInDay
            } else {
                minuteOffset
            }
        }

    override fun toString(): String {
        return "$hour:${String.format("%02d", minute)}"
    }

    val hour: Long
        get() {
            return (parsedMinuteOffset / 60).toLong()
        }

    val minute: Long
        get() {
            return (parsedMinuteOffset % 60).toLong()
        }

    val formattedHour: String
        get() {
            return "$hour"
        }

    val formattedMinute: String
        get() {
            // The flag follows the padded minute, so minute 5 with flag "a" gives "05a". toString
            // leaves the flag out.
            return "${if (minute < 10) "0" else ""}$minute$flag"
        }
}
