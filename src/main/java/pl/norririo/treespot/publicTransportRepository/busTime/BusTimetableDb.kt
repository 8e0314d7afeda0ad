package pl.norririo.treespot.publicTransportRepository.busTime

/**
 * One timetable row: the hour and its minutes separated by spaces (empty for an hour with no
 * course).
 */
data class BusTimetableDb(
    var hour: String,
    var minuteList: String = ""
)
