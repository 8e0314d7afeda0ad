package pl.norririo.treespot.publicTransportCommon.busTime.model

/**
 * One row of a timetable: the hour and the minutes of its courses, with their flags.
 */
data class BusHour(
    val hour: String,
    val minute: String
)
