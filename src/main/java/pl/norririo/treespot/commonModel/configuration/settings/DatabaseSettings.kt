package pl.norririo.treespot.commonModel.configuration.settings

import pl.norririo.framework.core_database.configuration.AbstractDatabaseSettings

object DatabaseSettings : AbstractDatabaseSettings() {
    /** The folder the content server serves the app's database files from. */
    const val DATABASE_URL = "https://content.example/dabrowagornicza/database/"
}
