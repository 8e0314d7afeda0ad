/*
 * Names the bus_direction_stop table and its six columns, each qualified with the table name as in
 * "bus_direction_stop.sequence".
 */
package pl.norririo.framework.treespot_public_transport_database.tables

interface BusDirectionStopTable {
    companion object {
        const val TABLE_NAME = "bus_direction_stop"
    }

    interface Columns {
        companion object {
            const val ID = "$TABLE_NAME.id"
            const val BUS_DIRECTION_ID = "$TABLE_NAME.bus_direction_id"
            const val BUS_STOP_ID = "$TABLE_NAME.bus_stop_id"
            /**
             * The table prefix lets this name sit next to columns of other tables in one query
             * without a clash.
             */
            const val SEQUENCE = "$TABLE_NAME.sequence"
            const val VARIANT = "$TABLE_NAME.variant"
            const val MAX_TIME = "$TABLE_NAME.max_time"
        }
    }
}
