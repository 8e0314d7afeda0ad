/*
 * Hands out every line in one list; callers filter or index it themselves.
 */
package pl.norririo.treespot.publicTransportCommon.busLine.repository

import pl.norririo.treespot.publicTransportCommon.busLine.model.BusLine

interface BusLineRepository {
    suspend fun getBusLines(): List<BusLine>
}
