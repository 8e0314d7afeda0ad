package pl.norririo.framework.treespot_public_transport_framework.entities.database

import pl.norririo.library.baseEntity.Entity

/**
 * The first course of a day at a direction stop (hour, minute) and the encoded offsets of the
 * courses after it (nextCourses, read by TimetableCreator).
 */
data class BusTime(
    override var id: Int = 0,
    var busDirectionStopId: Int = 0,
    var hour: Int = 0,
    var minute: Int = 0,
    var busDayId: Int = 0,
    var nextCoursesId: Int = 0,
    var dayName: String = "",
    var nextCourses: String = ""
) : Entity(id)
