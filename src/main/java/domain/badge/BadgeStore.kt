package domain.badge

import kotlinx.coroutines.flow.Flow

/**
 * The visitor's analytics badges: the current list as a flow, and its replacement.
 */
interface BadgeStore {
    val badges: Flow<List<String>>
    fun setBadges(badges: List<String>)
}
