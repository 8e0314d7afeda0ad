/*
 * Turns a bus_time cursor row into a BusTime, copying each listed column the query returned and
 * skipping the rest, whose fields keep their values from BusTime(id).
 */
package pl.norririo.framework.treespot_public_transport_framework.converter

import android.database.Cursor
import pl.norririo.framework.core_database.converterSystem.ConverterImpl
import pl.norririo.framework.treespot_public_transport_framework.entities.database.BusTime

/**
 * Reads bus_time rows, with the day's name and the next courses where the query joined them.
 * Where two selected columns share a name (bus_time.id and bus_next_courses.id), the first wins.
 */
internal class BusTimeConverter : ConverterImpl<BusTime>() {
    override fun createInstance(id: Int) = BusTime(id)

    override fun getColumns() = mutableListOf(
        "bus_time.id",
        "bus_time.bus_direction_stop_id",
        "bus_time.hour",
        "bus_time.minute",
        "bus_time.bus_day_id",
        "bus_time.next_courses_id",
        "bus_day.name",
        "bus_next_courses.next_courses"
    )

    /**
     * getIndexes() follows the order of getColumns: positions 0 to 5 are bus_time's own columns, 6
     * is the joined day name and 7 the joined next courses. A NULL text column, as on a row with
     * no joined day, is stored through orEmpty as an empty string rather than null. Returns 8, the
     * count of listed columns.
     */
    override fun convert(cursor: Cursor, entity: BusTime): Int {
        getIndexes()[0].takeIf { it != -1 }?.also { entity.id = cursor.getInt(it) }
        getIndexes()[1].takeIf { it != -1 }?.also { entity.busDirectionStopId = cursor.getInt(it) }
        getIndexes()[2].takeIf { it != -1 }?.also { entity.hour = cursor.getInt(it) }
        getIndexes()[3].takeIf { it != -1 }?.also { entity.minute = cursor.getInt(it) }
        getIndexes()[4].takeIf { it != -1 }?.also { entity.busDayId = cursor.getInt(it) }
        getIndexes()[5].takeIf { it != -1 }?.also { entity.nextCoursesId = cursor.getInt(it) }
        getIndexes()[6].takeIf { it != -1 }?.also { entity.dayName = cursor.getString(it).orEmpty() }
        getIndexes()[7].takeIf { it != -1 }?.also { entity.nextCourses = cursor.getString(it).orEmpty() }
        return 8
    }
}
