package pl.norririo.framework.core_database.main

/**
 * Where a database lives and where it comes from: its structure and data in the assets, and the
 * folder URL that serves a newer database file under databaseName.
 */
data class DatabaseConfiguration(
    val databaseVersion: Int,
    val databaseName: String,
    val databaseStructurePath: String,
    val databaseDataPath: String,
    val databaseFileUrl: String,
    val sharedPreferencesName: String,
    val interferedList: MutableList<DatabaseInterferer> = mutableListOf()
)
