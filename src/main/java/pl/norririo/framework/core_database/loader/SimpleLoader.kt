package pl.norririo.framework.core_database.loader

import android.database.Cursor
import pl.norririo.framework.core_database.main.DatabaseManager
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql

/**
 * Runs a query on the manager's current database, so a downloaded database is read once it is in
 * place.
 */
class SimpleLoader(private val databaseManager: DatabaseManager) {
    fun simpleLoad(sql: RawSql): Cursor? = databaseManager.getCurrentDatabase().query(sql)
}
