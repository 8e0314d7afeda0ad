package pl.norririo.framework.core_treespot_framework.backgroundTask

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Starts the app's background task service with the service tasks put in a bundle.
 */
class BackgroundTaskExecutor(private val context: Context, private val service: Class<out Service>) {
    fun execute(bundle: Bundle) {
        context.startService(Intent(context, service).putExtras(bundle))
    }
}
