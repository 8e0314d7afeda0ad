/*
 * Named phases of a bus routing search, from SEARCH to FINISH.
 */
package pl.norririo.framework.treespot_public_transport_framework.routing

enum class BusRouterState {
    SEARCH, LAST_ITERATION, WALK_ITERATION, FINISH
}
