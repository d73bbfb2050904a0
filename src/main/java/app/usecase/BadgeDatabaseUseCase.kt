package app.usecase

import kotlinx.coroutines.flow.Flow

/**
 * Reads and saves the visitor's analytics badges kept on the device.
 */
interface BadgeDatabaseUseCase {
    fun getBadges(): Flow<List<String>>
    fun saveBadges(badges: List<String>)
}
