/*
 * Adapts a Toggleable to NotificationsRepository, passing isEnabled through unchanged.
 */
package notifications

import app.flags.NotificationsRepository
import settings.prefs.Toggleable

class NotificationsPreference(private val notificationsInfo: Toggleable) : NotificationsRepository {
    override fun isEnabled() = notificationsInfo.isEnabled()
}
