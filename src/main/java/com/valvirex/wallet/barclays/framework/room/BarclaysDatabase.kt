/*
 * Keeps the cards of the last fetch in one SQLite table through a plain SQLiteOpenHelper.
 * replaceCards swaps the whole table in one transaction. getCards and getCard read rows back
 * through the same cursor mapping, and getInstance hands out one shared helper built on the
 * application context.
 */
package com.valvirex.wallet.barclays.framework.room

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The card wallet's database on the device: the store cards of the last fetch. */
class BarclaysDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context, NAME, null, VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE cards (id TEXT PRIMARY KEY NOT NULL, account_id TEXT NOT NULL, name TEXT NOT NULL, " +
                "number TEXT NOT NULL, current_balance REAL, available_credit REAL, payment_due TEXT)"
        )
    }

    /**
     * Any version change drops the cards table and recreates it empty, so no cards are stored
     * until the next replaceCards.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS cards")
        onCreate(db)
    }

    /** The saved cards become [cards]. */
    fun replaceCards(cards: List<CardEntity>) {
        val db = writableDatabase
        // The delete and the inserts share one transaction: a throw before
        // setTransactionSuccessful makes endTransaction roll everything back, leaving the earlier
        // cards in place.
        db.beginTransaction()
        try {
            db.delete("cards", null, null)
            // CONFLICT_REPLACE means a card id repeated in the list keeps its last entry rather
            // than failing the insert.
            cards.forEach { card ->
                db.insertWithOnConflict("cards", null, ContentValues().apply {
                    put("id", card.id)
                    put("account_id", card.accountId)
                    put("name", card.name)
                    put("number", card.number)
                    put("current_balance", card.currentBalance)
                    put("available_credit", card.availableCredit)
                    put("payment_due", card.paymentDue)
                }, SQLiteDatabase.CONFLICT_REPLACE)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Ordering by rowid returns the cards in the order they were inserted, and an empty table
     * gives an empty list.
     */
    fun getCards(): List<CardEntity> =
        readableDatabase.query("cards", null, null, null, null, null, "rowid").use { it.toCards() }

    fun getCard(id: String): CardEntity? =
        readableDatabase.query("cards", null, "id = ?", arrayOf(id), null, null, null).use { it.toCards().firstOrNull() }

    private fun Cursor.toCards(): List<CardEntity> {
        val cards = ArrayList<CardEntity>()
        while (moveToNext()) {
            // The nullable balance, credit and due-date columns are checked with isNull first, so
            // a stored NULL comes back as null rather than as a number.
            cards.add(
                CardEntity(
                    id = getString(getColumnIndexOrThrow("id")),
                    accountId = getString(getColumnIndexOrThrow("account_id")),
                    name = getString(getColumnIndexOrThrow("name")),
                    number = getString(getColumnIndexOrThrow("number")),
                    currentBalance = getColumnIndexOrThrow("current_balance").let { if (isNull(it)) null else getDouble(it) },
                    availableCredit = getColumnIndexOrThrow("available_credit").let { if (isNull(it)) null else getDouble(it) },
                    paymentDue = getColumnIndexOrThrow("payment_due").let { if (isNull(it)) null else getString(it) },
                )
            )
        }
        return cards
    }

    companion object {
        private const val NAME = "barclays_cards.db"
        private const val VERSION = 1

        @Volatile
        private var instance: BarclaysDatabase? = null

        /**
         * The volatile field is read without the lock, and the lock is taken only while no
         * instance exists, so concurrent first callers still share one helper. Using the
         * application context keeps any screen's context from being held.
         */
        fun getInstance(context: Context): BarclaysDatabase =
            instance ?: synchronized(this) {
                instance ?: BarclaysDatabase(context.applicationContext).also { instance = it }
            }
    }
}
