/*
 * Builds a single ongoing notification for the navigation service. On Android 8 and later, where a
 * notification needs a channel, it first creates a low-importance channel. The notification is
 * built once in the constructor and exposed next to the fixed id a service uses with it.
 */
package pl.norririo.treespot.componentMap.cumulative.routeDetail.foregroundService

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import pl.norririo.treespot.componentMap.R

/**
 * The notification that keeps the navigation service in the foreground, in its own channel.
 */
class NavigationNotification(context: Context) {

    val notification: Notification

    init {
        // Channels exist only from API 26. Creating a channel again with an existing id updates
        // its name instead of adding another channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.navigation_channel_name), NotificationManager.IMPORTANCE_LOW)
            )
        }
        // NotificationCompat ignores the channel id below API 26, so the same builder works on
        // every version; setOngoing keeps the user from swiping the notification away.
        notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.navigation_notification_icon)
            .setContentTitle(context.getString(R.string.navigation_notification_title))
            .setOngoing(true)
            .build()
    }

    companion object {
        /**
         * A fixed id, so posting the notification again replaces it rather than adding a second
         * one.
         */
        const val notificationId = 4711
        private const val CHANNEL_ID = "navigation"
    }
}
