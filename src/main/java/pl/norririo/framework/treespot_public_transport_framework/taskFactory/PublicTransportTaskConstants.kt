/*
 * Task names for building the bus router and for updating the public transport database.
 */
package pl.norririo.framework.treespot_public_transport_framework.taskFactory

object PublicTransportTaskConstants {
    const val CREATE_BUS_ROUTER_TASK = "create_bus_router_task"
    const val UPDATE_PUBLIC_TRANSPORT_DATABASE_TASK = "update_public_transport_database_task"
}
