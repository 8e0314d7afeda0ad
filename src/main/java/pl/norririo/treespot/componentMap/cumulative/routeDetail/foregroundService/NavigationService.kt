/*
 * Runs a foreground service that shows a navigation notification. The companion's start and stop
 * functions share a process-wide flag with the service instance. startService sends a start only
 * while the flag is false. The first onStartCommand then posts the notification, subscribes to the
 * controller's close signal and sets the flag. The close signal, stopService and onDestroy all
 * clear the flag, so a later start initialises again.
 */
package pl.norririo.treespot.componentMap.cumulative.routeDetail.foregroundService

import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService

import org.koin.android.ext.android.inject

import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.navigationViewLibrary.controller.NavigationController

class NavigationService : LifecycleService() {
    companion object {

        /**
         * Lives in the companion, so it is shared by every caller and service instance in the
         * process rather than per service.
         */
        private var isInitialized = false

        fun startService(context: Context) {
            if (!isInitialized) {
                ContextCompat.startForegroundService(
                    context,
                    Intent(context, NavigationService::class.java)
                )
            }
        }

        fun stopService(context: Context) {
            isInitialized = false
            context.stopService(Intent(context, NavigationService::class.java))
        }
    }

    private val navigationController: NavigationController by inject()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // Repeated start commands skip this, so the notification is not re-posted and no second
        // close observer is added.
        if (!isInitialized) {
            initService()
            isInitialized = true
        }

        // If the system kills the service, it is not recreated; it only runs again after a new
        // startService call.
        return START_NOT_STICKY
    }

    private fun initService() {
        val notification = NavigationNotification(this).notification

        startForeground(
            NavigationNotification.notificationId,
            notification
        )

        // The observer is bound to this service's lifecycle. It removes the notification and
        // leaves foreground state, but it does not call stopSelf, so the service itself keeps
        // running.
        navigationController.closeServiceLiveData.observeSkipNull(this) {
            isInitialized = false
            stopForeground(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isInitialized = false
        stopForeground(true)
    }
}
