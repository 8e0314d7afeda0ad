/*
 * Names the bus_stop table and its seven columns; as with the group table, LAT and LON are
 * prefixed, so "bus_stop.lat" and "bus_stop_group.lat" stay distinct when both tables are queried
 * together.
 */
package pl.norririo.framework.treespot_public_transport_database.tables

interface BusStopTable {
    companion object {
        const val TABLE_NAME = "bus_stop"
    }

    interface Columns {
        companion object {
            const val ID = "$TABLE_NAME.id"
            const val NAME = "$TABLE_NAME.name"
            const val GROUP_ID = "$TABLE_NAME.group_id"
            const val LAT = "$TABLE_NAME.lat"
            const val LON = "$TABLE_NAME.lon"
            const val STREET = "$TABLE_NAME.street"
            const val ON_DEMAND = "$TABLE_NAME.on_demand"
        }
    }
}
