/*
 * Passes badge reads and writes straight through to a BadgeStore, with no caching or changes of
 * its own.
 */
package app.data

import app.usecase.BadgeDatabaseUseCase
import domain.badge.BadgeStore
import kotlinx.coroutines.flow.Flow

class BadgeDatabaseUseCaseImpl(private val badgeRepository: BadgeStore) : BadgeDatabaseUseCase {
    override fun getBadges(): Flow<List<String>> = badgeRepository.badges

    override fun saveBadges(badges: List<String>) {
        badgeRepository.setBadges(badges)
    }
}
