package pl.norririo.framework.core.extensions

import android.os.Bundle
import pl.norririo.framework.core.taskSystem.ServiceTask

/**
 * Asks the background task service started with this bundle to run [task]; [priority] goes with
 * it.
 */
fun Bundle.putServiceTask(task: ServiceTask, priority: Int) = putInt(task.name, priority)

fun Bundle.hasServiceTask(task: ServiceTask): Boolean = containsKey(task.name)
