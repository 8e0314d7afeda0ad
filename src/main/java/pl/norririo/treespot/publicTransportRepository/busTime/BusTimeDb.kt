/*
 * One stored departure: the hour and minute courses are counted from, plus nextCourses, the
 * run-length list of minute gaps that TimetableCreator expands into courses.
 */
package pl.norririo.treespot.publicTransportRepository.busTime

import pl.norririo.library.baseEntity.Entity

data class BusTimeDb(
    override var id: Int = 0,
    var busDirectionStopId: Int = 0,
    var hour: Int = 0,
    var minute: Int = 0,
    var busDayId: Int = 0,
    var nextCoursesId: Int = 0,
    var dayName: String = "",
    var nextCourses: String = ""
) : Entity(id = id)
