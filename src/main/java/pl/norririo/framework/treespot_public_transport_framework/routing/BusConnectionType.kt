package pl.norririo.framework.treespot_public_transport_framework.routing

/**
 * Which legs connectedNodes looks for: rides, walks or both.
 */
enum class BusConnectionType {
    ANY, BUS, WALK
}
