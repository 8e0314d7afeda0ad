package pl.norririo.framework.treespot_database

import pl.norririo.framework.core_database.main.DatabaseManager

/**
 * The guide database: items (places, trips, events, articles) and their categories.
 */
object TreespotDatabaseManager : DatabaseManager()
