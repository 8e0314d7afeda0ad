package pl.norririo.framework.treespot_public_transport_database

/**
 * Optional columns of the public transport database that the app's database has.
 */
object PublicTransportApplicationDatabaseSettings {
    var variantEnabled = true
    var busStopGroupIdEnabled = true
}
