/*
 * Expands a bus time's compressed string of following courses into absolute departures. decodeRLE
 * turns the comma-separated run-length text into one entry per course. calculateTimes then reads
 * each entry's leading digits as minutes after the previous course, starting from the record's
 * hour and minute, and keeps the remaining text as a suffix.
 */
package pl.norririo.framework.treespot_public_transport_framework.entities

import pl.norririo.framework.treespot_public_transport_framework.entities.database.BusTime

class TimetableCreator(private val busTime: BusTime) { // pomocnicza klasa do obsługi timetablesów (przetwarzanie skompresowanego stringa)
    fun calculateTimes(): List<BusCourse> {
        val nextCoursesList: MutableList<BusCourse> = mutableListOf()
        val nextCourses = decodeRLE(busTime.nextCourses)
        // Running total in minutes since midnight: 6:00 gives 360, so the entries 15a, 15a, 20
        // yield 375 "a", 390 "a" and 410 "".
        var minuteOffset = busTime.hour * 60 + busTime.minute
        for (busCourseUnparsed in nextCourses) {
            var digitsCount = 0
            var suffix= ""
            for (j in busCourseUnparsed.indices) {
                if (busCourseUnparsed[j] in '0'..'9')
                    digitsCount++
                else {
                    suffix= busCourseUnparsed.substring(digitsCount)
                    break
                }
            }
            // An entry without leading digits is dropped and leaves the running total unchanged.
            if(digitsCount!=0) {
                minuteOffset += busCourseUnparsed.substring(0, digitsCount).toInt()
                nextCoursesList.add(BusCourse(minuteOffset, suffix))
            }
        }
        return nextCoursesList
    }
    companion object {
        fun decodeRLE(rle: String): List<String> {
            val decodedList: MutableList<String> = mutableListOf()
            val rleValues = rle.split(",".toRegex()).dropLastWhile { it.isEmpty() }
            for (rleValue in rleValues) {
                if(rleValue.isEmpty())
                    continue
                var repeat = 1
                val repeatIndex = rleValue.indexOf('*')
                // A '*' counts as a repeat marker only after at least one character, so "2*15a"
                // gives 15a twice while "*x" is kept as written.
                if (repeatIndex > 0)
                    repeat = rleValue.substring(0, repeatIndex).toInt()
                val item = if (repeatIndex > 0)
                    rleValue.substring(repeatIndex + 1)
                else
                    rleValue
                for (i in 0 until repeat) {
                    decodedList.add(item)
                }
            }
            return decodedList
        }
    }
}
