package pl.norririo.framework.treespot_public_transport_framework.entities

/**
 * Pairs a stop id with a direction stop id and a time value.
 */
data class BusRouterDirectionStop(val stopId: Int, val directionStopId: Int, val time: Long)
