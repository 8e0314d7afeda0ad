package pl.norririo.framework.core.taskSystem

/**
 * Work that the background task service runs. disposeWhenStop: the task ends when the service
 * stops; autoRestartOnFail: a task that throws is run again.
 */
abstract class BackgroundTask(
    val taskName: String,
    val disposeWhenStop: Boolean = false,
    val autoRestartOnFail: Boolean = false
) {
    abstract suspend fun doExecute(receiver: (TaskState) -> Unit, errorReceiver: (TaskServiceState.ERROR) -> Unit)
}
