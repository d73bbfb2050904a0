/*
 * Declares the reads and writes of the one-row personalization table and keeps the CREATE
 * statement for that table.
 */
package dao

import com.valvirex.wallet.personalization.library.framework.room.PersonalizationEntity

/** The personalization table of PersonalizationDatabase (one row). */
interface PersonalizationDao {
    suspend fun getPersonalization(): PersonalizationEntity?

    suspend fun insert(entity: PersonalizationEntity)

    suspend fun deleteAll()

    companion object {
        // The columns must match the order that PersonalizationDao_Impl reads and writes them in.
        // Only tier may be NULL, and the two booleans are stored as INTEGER.
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `ModelUserPersonalization` (`id` INTEGER NOT NULL, " +
            "`divisionPreference` TEXT NOT NULL, `categoryPreference` TEXT NOT NULL, `firstName` TEXT NOT NULL, " +
            "`associate` INTEGER NOT NULL, `tier` TEXT, `totalRewardValue` REAL NOT NULL, `cardholder` INTEGER NOT NULL, " +
            "`cardStatus` TEXT NOT NULL, PRIMARY KEY(`id`))"
    }
}
