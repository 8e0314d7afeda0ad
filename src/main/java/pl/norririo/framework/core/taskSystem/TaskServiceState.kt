/*
 * States reported by tasks: ERROR names the failed task and carries what it threw.
 */
package pl.norririo.framework.core.taskSystem

sealed class TaskServiceState {
    class ERROR(val taskName: String, val throwable: Throwable) : TaskServiceState()
}
