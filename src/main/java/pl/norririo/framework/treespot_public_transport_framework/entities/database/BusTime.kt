package pl.norririo.framework.treespot_public_transport_framework.entities.database

import pl.norririo.treespot.publicTransportRepository.busTime.BusTimeDb

/**
 * The first course of a day at a direction stop (hour, minute) and the encoded offsets of the
 * courses after it (nextCourses, read by TimetableCreator): the repository's bus_time row.
 */
typealias BusTime = BusTimeDb
