/*
 * Names the bus_direction table and its qualified columns, which include ids for a bus line, a
 * parent and the first and last bus stops.
 */
package pl.norririo.framework.treespot_public_transport_database.tables

interface BusDirectionTable {
    companion object {
        const val TABLE_NAME = "bus_direction"
    }

    interface Columns {
        companion object {
            const val ID = "$TABLE_NAME.id"
            const val NAME = "$TABLE_NAME.name"
            const val BUS_LINE_ID = "$TABLE_NAME.bus_line_id"
            const val PARENT_ID = "$TABLE_NAME.parent_id"
            const val FIRST_BUS_STOP_ID = "$TABLE_NAME.first_bus_stop_id"
            const val LAST_BUS_STOP_ID = "$TABLE_NAME.last_bus_stop_id"
        }
    }
}
