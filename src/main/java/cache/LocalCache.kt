package cache

import ams.AmsEntityMapper
import ams.AmsKeyValueEntity
import ams.EntityStore
import androidx.sqlite.db.SupportSQLiteDatabase
import com.valvirex.bronga.domain.ams.model.AmsKeyValueContentModel
import com.valvirex.bronga.framework.room.BrongaDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Keeps the AMS key-value content in a table of the app's database (one row per key). [version]
 * goes up after every write through any LocalCache, so readers can follow changes.
 */
class LocalCache(
    private val database: BrongaDatabase,
    private val mapper: AmsEntityMapper,
) : EntityStore {

    val version: StateFlow<Int> = _version

    @Volatile
    private var tableReady = false

    private fun db(): SupportSQLiteDatabase {
        val db = database.openHelper.writableDatabase
        if (!tableReady) {
            db.execSQL(CREATE_TABLE)
            tableReady = true
        }
        return db
    }

    override suspend fun saveEntities(entities: List<AmsKeyValueEntity>) = withContext(Dispatchers.IO) {
        val db = db()
        db.beginTransaction()
        try {
            entities.forEach { db.execSQL(INSERT, arrayOf<Any?>(it.amsKey, it.amsValue)) }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        _version.update { it + 1 }
    }

    /** The entity stored under the key [query], as a list of zero or one. */
    override suspend fun findEntities(query: String): List<AmsKeyValueEntity> = withContext(Dispatchers.IO) {
        db().query(SELECT_BY_KEY, arrayOf<Any?>(query)).use { cursor ->
            buildList { while (cursor.moveToNext()) add(AmsKeyValueEntity(cursor.getString(0), cursor.getString(1))) }
        }
    }

    override suspend fun clearEntities() = withContext(Dispatchers.IO) {
        db().execSQL(DELETE_ALL)
        _version.update { it + 1 }
    }

    suspend fun save(model: AmsKeyValueContentModel) = saveEntities(mapper.toEntities(model))

    /** Replaces everything stored with [model]. */
    suspend fun replace(model: AmsKeyValueContentModel) = withContext(Dispatchers.IO) {
        val db = db()
        db.beginTransaction()
        try {
            db.execSQL(DELETE_ALL)
            mapper.toEntities(model).forEach { db.execSQL(INSERT, arrayOf<Any?>(it.amsKey, it.amsValue)) }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        _version.update { it + 1 }
    }

    /** The stored content for [key], or null when nothing is stored under it. */
    suspend fun load(key: String): AmsKeyValueContentModel? =
        findEntities(key).takeIf { it.isNotEmpty() }?.let { mapper.toContentModel(it) }

    private companion object {
        val _version = MutableStateFlow(0)
        const val CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS `AmsKeyValueEntity` (`amsKey` TEXT NOT NULL, `amsValue` TEXT NOT NULL, PRIMARY KEY(`amsKey`))"
        const val INSERT = "INSERT OR REPLACE INTO `AmsKeyValueEntity` (`amsKey`, `amsValue`) VALUES (?, ?)"
        const val SELECT_BY_KEY = "SELECT `amsKey`, `amsValue` FROM `AmsKeyValueEntity` WHERE `amsKey` = ?"
        const val DELETE_ALL = "DELETE FROM `AmsKeyValueEntity`"
    }
}
