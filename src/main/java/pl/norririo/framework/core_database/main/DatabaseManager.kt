package pl.norririo.framework.core_database.main

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import java.io.File
import java.net.URL
import pl.norririo.framework.core_database.controlledDatabase.ControlledDatabase

/**
 * Owns one SQLite database of the app: opens it where its configuration says, and replaces it
 * with a newer file from the configuration's URL.
 */
abstract class DatabaseManager {
    private lateinit var context: Context
    lateinit var configuration: DatabaseConfiguration
        private set
    private var database: ControlledDatabase? = null

    /**
     * A database opened under an earlier configuration is let go.
     */
    @Synchronized
    fun initialize(context: Context, configuration: DatabaseConfiguration) {
        this.context = context.applicationContext
        this.configuration = configuration
        database = null
    }

    private val databaseFile: File
        get() = context.getDatabasePath(configuration.databaseName)

    @Synchronized
    fun getCurrentDatabase(): ControlledDatabase = database ?: ControlledDatabase(
        SQLiteDatabase.openOrCreateDatabase(databaseFile.apply { parentFile?.mkdirs() }, null)
    ).also { database = it }

    /**
     * Fetches the database file from the configuration's URL and opens it in place of the current
     * one. Throws when it cannot be fetched, and the current database stays.
     */
    @Synchronized
    fun downloadDatabase() {
        val downloaded = File(databaseFile.path + ".download")
        URL(configuration.databaseFileUrl).openStream().use { input ->
            downloaded.outputStream().use { input.copyTo(it) }
        }
        database?.database?.close()
        database = null
        downloaded.renameTo(databaseFile)
        getCurrentDatabase().notifyDataReady()
    }
}
