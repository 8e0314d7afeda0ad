/*
 * Names the bus_stop_group table and its id, name and coordinate columns, each written as
 * "bus_stop_group." followed by the column.
 */
package pl.norririo.framework.treespot_public_transport_database.tables

interface BusStopGroupTable {
    companion object {
        const val TABLE_NAME = "bus_stop_group"
    }

    interface Columns {
        companion object {
            const val ID = "$TABLE_NAME.id"
            const val NAME = "$TABLE_NAME.name"
            const val LAT = "$TABLE_NAME.lat"
            const val LON = "$TABLE_NAME.lon"
        }
    }
}
