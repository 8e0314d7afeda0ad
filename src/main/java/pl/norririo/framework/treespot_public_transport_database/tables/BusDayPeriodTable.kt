/*
 * Names the bus_day_period table and its columns for SQL text; each column name is qualified by
 * the table name, so it stays unambiguous in joins.
 */
package pl.norririo.framework.treespot_public_transport_database.tables

interface BusDayPeriodTable {
    companion object {
        const val TABLE_NAME = "bus_day_period"
    }

    interface Columns {
        companion object {
            /**
             * Expands at compile time to "bus_day_period.id".
             */
            const val ID = "$TABLE_NAME.id"
            const val DAY_MASK = "$TABLE_NAME.day_mask"
            const val BUS_DAY_ID = "$TABLE_NAME.bus_day_id"
            const val DAY_START = "$TABLE_NAME.day_start"
            const val DAY_FINISH = "$TABLE_NAME.day_finish"
            const val MONTH_START = "$TABLE_NAME.month_start"
            const val MONTH_FINISH = "$TABLE_NAME.month_finish"
            const val NIGHT = "$TABLE_NAME.night"
        }
    }
}
