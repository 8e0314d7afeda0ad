package pl.norririo.framework.treespot_public_transport_database

import pl.norririo.framework.core_database.main.DatabaseManager

/**
 * The public transport database: lines, directions, stops and their timetables.
 */
object PublicTransportDatabaseManager : DatabaseManager()
