/*
 * Reads and writes the account row with plain SQL through Room's open helper, each call moved to
 * the IO dispatcher. Rows are keyed by ACCOUNT_ROW_ID, which AccountEntity takes by default, so
 * saving a default entity replaces the one account instead of adding a second. CREATE_TABLE gives
 * the schema these queries expect.
 */
package accountdata

import androidx.room.RoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads and writes the AccountEntity table of the app's database. */
interface AccountDao {
    suspend fun getAccount(): AccountEntity?
    suspend fun saveAccount(entity: AccountEntity)
    suspend fun deleteAccount()

    companion object {
        // getAccount asks only for this id, so a row saved under any other id is never read back.
        const val ACCOUNT_ROW_ID = 1
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `AccountEntity` (`id` INTEGER NOT NULL, `userType` TEXT, " +
            "`userEmail` TEXT, `userId` TEXT, `allowsPush` INTEGER NOT NULL, `loggedStatus` INTEGER NOT NULL, " +
            "`showAuthenticationError` INTEGER NOT NULL, `externalCustomerId` TEXT, `localeCode` TEXT, PRIMARY KEY(`id`))"
    }
}

class AccountDaoImpl(private val db: RoomDatabase) : AccountDao {
    override suspend fun getAccount(): AccountEntity? = withContext(Dispatchers.IO) {
        // Columns are read by position, so the select list and the indexes 0 to 8 below must stay
        // in the same order.
        db.openHelper.readableDatabase.query(
            "SELECT id, userType, userEmail, userId, allowsPush, loggedStatus, showAuthenticationError, " +
                "externalCustomerId, localeCode FROM AccountEntity WHERE id = ?",
            arrayOf<Any?>(AccountDao.ACCOUNT_ROW_ID)
        ).use { c ->
            if (!c.moveToFirst()) null
            else AccountEntity(
                id = c.getInt(0),
                userType = c.getString(1),
                userEmail = c.getString(2),
                userId = c.getString(3),
                allowsPush = c.getInt(4) != 0,
                loggedStatus = c.getInt(5),
                showAuthenticationError = c.getInt(6) != 0,
                externalCustomerId = c.getString(7),
                localeCode = c.getString(8),
            )
        }
    }

    /**
     * INSERT OR REPLACE on the primary key makes one call serve as both insert and update.
     */
    override suspend fun saveAccount(entity: AccountEntity) = withContext(Dispatchers.IO) {
        db.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO AccountEntity (id, userType, userEmail, userId, allowsPush, loggedStatus, " +
                "showAuthenticationError, externalCustomerId, localeCode) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf<Any?>(
                entity.id, entity.userType, entity.userEmail, entity.userId, if (entity.allowsPush) 1 else 0,
                entity.loggedStatus, if (entity.showAuthenticationError) 1 else 0, entity.externalCustomerId,
                entity.localeCode
            )
        )
        // Asks Room's invalidation tracker to refresh, so observers of the table can learn of this
        // write.
        db.invalidationTracker.refreshVersionsAsync()
    }

    override suspend fun deleteAccount() = withContext(Dispatchers.IO) {
        // Deletes every row of the table, whatever its id.
        db.openHelper.writableDatabase.execSQL("DELETE FROM AccountEntity", arrayOf<Any?>())
    }
}
