package pl.norririo.framework.core.taskSystem

/**
 * A task the background task service is asked to run, named as its BackgroundTask is.
 */
data class ServiceTask(val name: String)
