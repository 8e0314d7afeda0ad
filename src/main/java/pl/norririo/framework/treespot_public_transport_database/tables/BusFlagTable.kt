/*
 * Names the bus_flag table and its id, code and description columns, each prefixed with
 * "bus_flag." so queries can join it unambiguously.
 */
package pl.norririo.framework.treespot_public_transport_database.tables

interface BusFlagTable {
    companion object {
        const val TABLE_NAME = "bus_flag"
    }

    interface Columns {
        companion object {
            const val ID = "$TABLE_NAME.id"
            const val CODE = "$TABLE_NAME.code"
            const val DESCRIPTION = "$TABLE_NAME.description"
        }
    }
}
