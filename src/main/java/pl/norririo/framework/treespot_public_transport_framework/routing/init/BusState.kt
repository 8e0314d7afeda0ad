/*
 * Setup states of the router, carried by BusRouterStateGateway's subject.
 */
package pl.norririo.framework.treespot_public_transport_framework.routing.init

enum class BusState {
    CREATED,
    PREPARING
}
