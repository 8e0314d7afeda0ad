package pl.norririo.treespot.publicTransportRepository.busConnections

import androidx.paging.DataSource
import pl.norririo.treespot.publicTransportCommon.busConnections.model.BusConnection

/**
 * Hands out the one data source it was given.
 */
class BusConnectionDataSourceFactory(
    private val busConnectionDataSource: BusConnectionDataSource
) : DataSource.Factory<Long, BusConnection>() {
    override fun create(): DataSource<Long, BusConnection> = busConnectionDataSource
}
