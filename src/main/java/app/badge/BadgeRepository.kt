/*
 * Implements BadgeStore by forwarding both the setter and the badges flow unchanged to the
 * injected BadgeDataSource.
 */
package app.badge

import kotlinx.coroutines.flow.Flow
import domain.badge.BadgeStore

internal class BadgeRepository(
    private val badgeDataSource: BadgeDataSource
) : BadgeStore {
    override fun setBadges(badges: List<String>) {
        badgeDataSource.setBadges(badges)
    }

    override val badges: Flow<List<String>>
        get() = badgeDataSource.badges
}
