/*
 * Keeps a list of badge names in SQLite, one row per badge, keyed by its index in the list.
 * replaceBadges rewrites the whole table in one transaction and then bumps a counter. badges()
 * collects that counter and rereads the table on each value, so a new collector gets the stored
 * list at once. getInstance keeps one helper per application context.
 */
package com.valvirex.analytics.framework.badge.room

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow

/**
 * The analytics database on the device: the visitor's badges, one row each, in the order saved.
 * [badges] emits the stored list and again after every [replaceBadges].
 */
class AnalyticsDatabase private constructor(private val context: Context, name: String?) :
    SQLiteOpenHelper(context, name, null, VERSION) {

    /**
     * Used only as a change signal; because StateFlow conflates values, several quick replacements
     * may cause just one reread, which still returns the newest rows.
     */
    private val changes = MutableStateFlow(0)

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE badge (position INTEGER PRIMARY KEY, name TEXT NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // An upgrade discards every stored badge rather than migrating them.
        db.execSQL("DROP TABLE IF EXISTS badge")
        onCreate(db)
    }

    fun badges(): Flow<List<String>> = flow {
        // The read runs on the collector's dispatcher, since it is disk I/O done inside the flow.
        changes.collect { emit(readBadges()) }
    }

    /**
     * Ordered by position, so names come back in the order they were saved; an empty table gives
     * an empty list.
     */
    fun readBadges(): List<String> =
        readableDatabase.query("badge", arrayOf("name"), null, null, null, null, "position").use { cursor ->
            buildList { while (cursor.moveToNext()) add(cursor.getString(0)) }
        }

    fun replaceBadges(badges: List<String>) {
        val db = writableDatabase
        db.beginTransaction()
        try {
            db.delete("badge", null, null)
            // Example: ["a","b"] is stored as rows (0,"a") and (1,"b").
            badges.forEachIndexed { index, badge ->
                db.insert("badge", null, ContentValues().apply {
                    put("position", index)
                    put("name", badge)
                })
            }
            db.setTransactionSuccessful()
        } finally {
            // Without setTransactionSuccessful, for example when an exception is thrown, the
            // delete is rolled back and the counter below is not bumped.
            db.endTransaction()
        }
        // Bumped after the commit, so every reread sees the new rows.
        changes.value++
    }

    companion object {
        private const val VERSION = 1
        private const val NAME = "analytics.db"

        @Volatile
        private var instance: AnalyticsDatabase? = null

        /**
         * A cached helper is reused only when it was built for this same application context;
         * otherwise a new one replaces it.
         */
        fun getInstance(context: Context): AnalyticsDatabase =
            synchronized(this) {
                // One per application: a new application's (as each Robolectric test has) files are its own.
                instance?.takeIf { it.context === context.applicationContext }
                    ?: AnalyticsDatabase(context.applicationContext, NAME).also { instance = it }
            }
    }
}
