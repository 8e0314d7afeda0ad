package pl.norririo.framework.core_database.main

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import java.io.File
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import org.json.JSONObject
import pl.norririo.framework.core.network.ServerSetting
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
    private val databaseUpdates = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * Emits each time a downloaded database has replaced the current one, so its readers load
     * again.
     */
    val observeDatabaseUpdate: Flow<Unit> = databaseUpdates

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
            .also { opened -> configuration.interferedList.forEach { it.onDatabaseOpened(opened) } }
    ).also { database = it }

    /**
     * Creates the database from the assets when it is older than the configuration's version:
     * databaseStructurePath holds {"table": {"column": "SQL type", ...}, ...} and databaseDataPath
     * {"table": [{"column": value, ...}, ...], ...}. Then tells its readers the data is ready.
     */
    suspend fun createDatabase() = withContext(Dispatchers.IO) {
        val database = getCurrentDatabase()
        if (preferences.getInt(DATABASE_VERSION, 0) < configuration.databaseVersion) {
            val structure = JSONObject(readAsset(configuration.databaseStructurePath))
            val data = JSONObject(readAsset(configuration.databaseDataPath))
            database.database.beginTransaction()
            try {
                structure.keys().forEach { table -> database.database.createTable(table, structure.getJSONObject(table)) }
                data.keys().forEach { table ->
                    val rows = data.getJSONArray(table)
                    for (i in 0 until rows.length()) {
                        database.database.insertOrThrow(table, null, rows.getJSONObject(i).toContentValues())
                    }
                }
                database.database.setTransactionSuccessful()
            } finally {
                database.database.endTransaction()
            }
            preferences.edit().putInt(DATABASE_VERSION, configuration.databaseVersion).apply()
        }
        database.notifyDataReady()
    }

    private fun readAsset(path: String) = context.assets.open(path).bufferedReader().use { it.readText() }

    private fun SQLiteDatabase.createTable(table: String, columns: JSONObject) {
        execSQL("DROP TABLE IF EXISTS $table")
        execSQL("CREATE TABLE $table (${columns.keys().asSequence().joinToString { "$it ${columns.getString(it)}" }})")
    }

    private fun JSONObject.toContentValues() = ContentValues().also { values ->
        keys().forEach { key ->
            when (val value = get(key)) {
                JSONObject.NULL -> values.putNull(key)
                is Int -> values.put(key, value)
                is Long -> values.put(key, value)
                is Double -> values.put(key, value)
                is Boolean -> values.put(key, value)
                else -> values.put(key, value.toString())
            }
        }
    }

    /** The database file is served as databaseName under the configuration's databaseFileUrl. */
    private val databaseUrl get() = ServerSetting.resolve(configuration.databaseFileUrl + configuration.databaseName)

    private val preferences get() = context.getSharedPreferences(configuration.sharedPreferencesName, Context.MODE_PRIVATE)

    /**
     * Whether the database is the one the server has now: the server's file is not newer than the
     * last one downloaded (the database from the assets is older than any). Throws when the
     * server cannot be asked.
     */
    fun isDatabaseUpToDate(): Boolean {
        val connection = databaseUrl.openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "HEAD"
            if (connection.responseCode != HttpURLConnection.HTTP_OK) throw java.io.IOException("HTTP ${connection.responseCode}")
            return connection.lastModified <= preferences.getLong(DATABASE_UPDATE_TIME, 0)
        } finally {
            connection.disconnect()
        }
    }

    /**
     * Fetches the database file from the configuration's URL and opens it in place of the current
     * one. Throws when it cannot be fetched, and the current database stays.
     */
    @Synchronized
    fun downloadDatabase() {
        val downloaded = File(databaseFile.path + ".download")
        val connection = databaseUrl.openConnection()
        val updateTime = connection.lastModified
        connection.getInputStream().use { input ->
            downloaded.outputStream().use { input.copyTo(it) }
        }
        database?.database?.close()
        database = null
        downloaded.renameTo(databaseFile)
        preferences.edit().putLong(DATABASE_UPDATE_TIME, updateTime).apply()
        getCurrentDatabase().notifyDataReady()
        databaseUpdates.tryEmit(Unit)
    }

    private companion object {
        const val DATABASE_VERSION = "database_version"
        const val DATABASE_UPDATE_TIME = "database_update_time"
    }
}
