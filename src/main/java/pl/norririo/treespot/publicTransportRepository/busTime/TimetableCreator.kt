/*
 * Builds hourly timetable rows from one BusTimeDb. calculateTimes expands nextCourses with
 * decodeRLE and adds each gap in turn to the stored start time. prepareTimetableData then groups
 * the resulting courses into one BusTimetableDb per hour. Hours with no course get a row with no
 * minutes, so the rows run without gaps from the first course's hour to the last.
 */
package pl.norririo.treespot.publicTransportRepository.busTime

class TimetableCreator(private val busTime: BusTimeDb) {

    fun prepareTimetableData(): List<BusTimetableDb> {
        val courses = calculateTimes()
        if (courses.isNotEmpty()) {
            val firstHour = courses[0].minuteOffset / 60
            // Rows are indexed by offset from firstHour, counted in hours from the day's start
            // without wrapping, so courses past midnight follow the evening ones and the last
            // course's hour sets the row count.
            val numOfHours = (courses[courses.size - 1].minuteOffset / 60 - firstHour + 1)
            val timetable: Array<BusTimetableDb?> = arrayOfNulls(numOfHours)
            for (course in courses) {
                // The first course in an hour creates its row. Later courses in the same hour are
                // appended to minuteList, separated by a space.
                if (timetable[course.minuteOffset / 60 - firstHour] == null) {
                    timetable[course.minuteOffset / 60 - firstHour] = BusTimetableDb(course.formattedHour, course.formattedMinute)
                } else {
                    timetable[course.minuteOffset / 60 - firstHour]?.minuteList =
                        "${timetable[course.minuteOffset / 60 - firstHour]?.minuteList} ${course.formattedMinute}"
                }
            }
            for (i in 0 until numOfHours) {
                if (timetable[i] == null) {
                    // Row 0 always holds the first course, and the i = 0 pass has already wrapped
                    // its hour, so a gap's hour is row 0's hour plus i. With a first hour of 23,
                    // an empty row at i = 2 gets 25, which the next line wraps to 1.
                    val hour = "${timetable[0]?.hour ?: "0"}".toInt() + i
                    timetable[i] = BusTimetableDb(hour.toString())
                }
                // Hours numbered from the first row can run past 23, so the hour wraps back into 0..23.
                timetable[i]?.hour = (timetable[i]?.hour ?: "0").toInt().rem(24).toString()
            }
            return timetable.copyOf(numOfHours).filterNotNull()
        }
        return emptyList()
    }

    private fun calculateTimes(): List<BusCourseDb> {
        val busCourses: ArrayList<BusCourseDb> = ArrayList()
        val decodedRLE: List<String> = decodeRLE(busTime.nextCourses)
        var absoluteTime = busTime.hour * 60 + busTime.minute
        for (timeOfDayString in decodedRLE) {
            // Each item is leading digits, the minutes since the previous course, then an optional
            // flag. Items with no leading digits are skipped. Starting at 5:10 (310), the items
            // "15" and "20x" give 325 (5:25) and 345 with flag "x".
            val digitsCount = timeOfDayString.takeWhile { it in '0'..'9' }.length
            if (digitsCount != 0) {
                absoluteTime += timeOfDayString.take(digitsCount).toInt()
                val flag = timeOfDayString.takeIf { it.length > digitsCount }?.substring(digitsCount) ?: ""
                busCourses.add(BusCourseDb(absoluteTime, flag))
            }
        }
        return busCourses
    }

    companion object {
        /**
         * Splits on commas and expands "n*item" into n copies of item. Items with no star, or with
         * a star at index 0, are kept once as they are, and empty items are dropped. For example,
         * "3*10,5a" gives ["10","10","10","5a"].
         */
        fun decodeRLE(rle: String): List<String> {
            val decodedList = ArrayList<String>()
            val items = rle.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (fullItem in items) {
                var item = fullItem
                if (item.isNotEmpty()) {
                    var count = 1
                    val starIndex = item.indexOf('*')
                    if (starIndex > 0) {
                        count = item.substring(0, starIndex).toInt()
                    }
                    if (starIndex > 0) {
                        item = item.substring(starIndex + 1)
                    }
                    for (j in 0 until count) {
                        decodedList.add(item)
                    }
                }
            }
            return decodedList
        }
    }
}
