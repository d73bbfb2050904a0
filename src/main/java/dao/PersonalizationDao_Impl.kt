/*
 * Implements PersonalizationDao with raw SQL on the RoomDatabase's open helper, and moves each
 * call onto the IO dispatcher. Reads map cursor columns by index into a PersonalizationEntity.
 * Each write then asks Room's invalidation tracker to check for table changes, so queries that
 * observe the table can run again.
 */
package dao

import androidx.room.RoomDatabase
import com.valvirex.wallet.personalization.library.framework.room.PersonalizationEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Hand-written in the place of Room's generated DAO (no annotation processor runs in this build). */
class PersonalizationDao_Impl(private val db: RoomDatabase) : PersonalizationDao {
    override suspend fun getPersonalization(): PersonalizationEntity? = withContext(Dispatchers.IO) {
        // The order of the column list sets the indexes read below, so a change to one must follow
        // the other. Only the row whose id is PersonalizationEntity.ROW_ID is read, and an empty
        // cursor gives null. tier is checked for NULL because it is the only nullable column, and
        // booleans come back true for any nonzero int.
        db.openHelper.readableDatabase.query(
            "SELECT id, divisionPreference, categoryPreference, firstName, associate, tier, totalRewardValue, " +
                "cardholder, cardStatus FROM ModelUserPersonalization WHERE id = ?",
            arrayOf<Any?>(PersonalizationEntity.ROW_ID)
        ).use { c ->
            if (!c.moveToFirst()) null
            else PersonalizationEntity(
                id = c.getInt(0),
                divisionPreference = c.getString(1),
                categoryPreference = c.getString(2),
                firstName = c.getString(3),
                associate = c.getInt(4) != 0,
                tier = if (c.isNull(5)) null else c.getString(5),
                totalRewardValue = c.getDouble(6),
                cardholder = c.getInt(7) != 0,
                cardStatus = c.getString(8),
            )
        }
    }

    override suspend fun insert(entity: PersonalizationEntity) = withContext(Dispatchers.IO) {
        // INSERT OR REPLACE keys on the primary key id, so a second insert with the same id
        // overwrites the row and does not fail. Booleans are written as 1 or 0.
        db.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO ModelUserPersonalization (id, divisionPreference, categoryPreference, firstName, " +
                "associate, tier, totalRewardValue, cardholder, cardStatus) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf<Any?>(
                entity.id, entity.divisionPreference, entity.categoryPreference, entity.firstName,
                if (entity.associate) 1 else 0, entity.tier, entity.totalRewardValue, if (entity.cardholder) 1 else 0,
                entity.cardStatus
            )
        )
        // This asks the tracker to check now for changed tables, so observers of
        // ModelUserPersonalization see the new row.
        db.invalidationTracker.refreshVersionsAsync()
    }

    override suspend fun deleteAll() = withContext(Dispatchers.IO) {
        db.openHelper.writableDatabase.execSQL("DELETE FROM ModelUserPersonalization", arrayOf<Any?>())
        // The delete is followed by the same refresh, so observers also learn that the table is
        // empty.
        db.invalidationTracker.refreshVersionsAsync()
    }
}
