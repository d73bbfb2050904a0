/*
 * Exposes a flow of badge string lists and a setter for them.
 */
package app.badge

import kotlinx.coroutines.flow.Flow

interface BadgeDataSource {
    val badges: Flow<List<String>>
    fun setBadges(badge: List<String>)
}
