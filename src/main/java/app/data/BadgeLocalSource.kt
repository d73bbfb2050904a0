/*
 * Backs BadgeDataSource with the analytics database: reads return the database's badge flow, and
 * writes hand the whole list to replaceBadges.
 */
package app.data

import app.badge.BadgeDataSource
import com.valvirex.analytics.framework.badge.room.AnalyticsDatabase
import kotlinx.coroutines.flow.Flow

/**
 * Badges kept in the analytics database.
 */
class BadgeLocalSource(private val database: AnalyticsDatabase) : BadgeDataSource {
    override val badges: Flow<List<String>>
        get() = database.badges()

    override fun setBadges(badge: List<String>) {
        database.replaceBadges(badge)
    }
}
