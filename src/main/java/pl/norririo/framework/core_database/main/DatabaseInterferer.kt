package pl.norririo.framework.core_database.main

import android.database.sqlite.SQLiteDatabase

/**
 * Takes part in a database's life beside its manager.
 */
interface DatabaseInterferer {
    /**
     * Called each time the manager opens its database, e.g. to add the tables that the app writes
     * itself and that the shipped structure does not hold.
     */
    fun onDatabaseOpened(database: SQLiteDatabase) {}
}
