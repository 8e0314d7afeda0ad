/*
 * Names the streets table and its six columns, each a compile-time string built from TABLE_NAME,
 * so renaming the table updates every column constant.
 */
package pl.norririo.framework.treespot_public_transport_database.tables

interface StreetsTable {
    companion object {
        const val TABLE_NAME = "streets"
    }

    interface Columns {
        companion object {
            const val ID = "$TABLE_NAME.id"
            const val NAME = "$TABLE_NAME.name"
            const val TYPE = "$TABLE_NAME.type"
            const val ORDINARY = "$TABLE_NAME.ordinary"
            const val LAT = "$TABLE_NAME.lat"
            const val LON = "$TABLE_NAME.lon"
        }
    }
}
