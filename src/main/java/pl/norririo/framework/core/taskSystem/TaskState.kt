package pl.norririo.framework.core.taskSystem

/**
 * What a running task shows of itself: its name and whether it is working or done.
 */
data class TaskState(
    val name: String,
    val loading: Boolean = false,
    val ready: Boolean = false
)
