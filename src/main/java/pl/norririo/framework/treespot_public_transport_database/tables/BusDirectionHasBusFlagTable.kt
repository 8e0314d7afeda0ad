/*
 * Names the bus_direction_has_bus_flag table and its two qualified columns; unlike the other
 * tables here, it declares no ID column.
 */
package pl.norririo.framework.treespot_public_transport_database.tables

interface BusDirectionHasBusFlagTable {
    companion object {
        const val TABLE_NAME = "bus_direction_has_bus_flag"
    }

    interface Columns {
        companion object {
            const val BUS_DIRECTION_ID = "$TABLE_NAME.bus_direction_id"
            const val BUS_FLAG_ID = "$TABLE_NAME.bus_flag_id"
        }
    }
}
