/*
 * Reports notifications as enabled unless the app's notification importance equals
 * IMPORTANCE_NONE, implementing Toggleable through a NotificationManagerCompat built from the
 * given context.
 */
package app.notification

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import settings.prefs.Toggleable

class NotificationEnabledChecker(
    applicationContext: Context
) : Toggleable {
    private val notificationManager: NotificationManagerCompat =
        NotificationManagerCompat.from(applicationContext)

    override fun isEnabled(): Boolean = notificationManager.importance != NotificationManager.IMPORTANCE_NONE
}
