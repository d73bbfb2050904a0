package app.badge

import common.flow.Flow

/**
 * Source of the badge list as a flow, plus its setter.
 */
interface BadgeDataSource {
    val badges: Flow<List<String>>
    fun setBadges(badge: List<String>)
}
