/*
 * Two task states that share the public transport label, one marked loading and one marked ready,
 * sent before and after the bus router is built.
 */
package pl.norririo.framework.treespot_public_transport_framework.backgroundTasks

import pl.norririo.framework.core.taskSystem.TaskState
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.treespot_public_transport_framework.R

val preparingBusRouterTask = TaskState(TreespotApplication.getString(R.string.public_transport)
        , loading = true)
val busRouterReadyTask = TaskState(TreespotApplication.getString(R.string.public_transport)
        , ready = true)
