/*
 * Names the bus_day table and its two table-qualified columns, for example "bus_day.name", as
 * compile-time constants.
 */
package pl.norririo.framework.treespot_public_transport_database.tables

interface BusDayTable {
    companion object {
        const val TABLE_NAME = "bus_day"
    }

    interface Columns {
        companion object {
            const val ID = "$TABLE_NAME.id"
            const val NAME = "$TABLE_NAME.name"
        }
    }
}
