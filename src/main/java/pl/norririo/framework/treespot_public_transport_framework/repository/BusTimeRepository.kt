/*
 * Gives access to the stored bus times, with rows read through BusTimeConverter.
 */
package pl.norririo.framework.treespot_public_transport_framework.repository

import pl.norririo.framework.core_database.converterSystem.ConverterImpl
import pl.norririo.framework.core_treespot_framework.repository.Repository
import pl.norririo.framework.treespot_public_transport_database.PublicTransportDatabaseManager
import pl.norririo.framework.treespot_public_transport_framework.converter.BusTimeConverter
import pl.norririo.framework.treespot_public_transport_framework.entities.database.BusTime

/**
 * Uses the database that getCurrentDatabase returns when this repository is built.
 */
class BusTimeRepository : Repository<BusTime>(PublicTransportDatabaseManager.getCurrentDatabase()) {
    /**
     * Hands the base Repository the converter for time rows.
     */
    override fun createConverter(): ConverterImpl<BusTime> = BusTimeConverter()
}
