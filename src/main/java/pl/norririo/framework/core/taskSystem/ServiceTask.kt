package pl.norririo.framework.core.taskSystem

/**
 * A task that can be asked of the background service by its name.
 */
data class ServiceTask(val name: String)
