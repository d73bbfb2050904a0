package com.valvirex.bronga.framework.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.store.StoreDao
import app.store.StoreService
import com.valvirex.bronga.framework.home.browse.search.RecentSearchDao
import wallet.data.WalletDao
import accountdata.AccountDao

/**
 * The app's own database: the selected store per brand, the cached store search results, the
 * wallet and the recent searches. Room's processor does not run in this build;
 * BrongaDatabase_Impl beside this class is the generated-style implementation
 * Room.databaseBuilder loads.
 */
@Database(entities = [], version = 1, exportSchema = false)
abstract class BrongaDatabase : RoomDatabase() {

    abstract fun storeDao(): StoreService

    abstract fun cachedStoreDao(): StoreDao

    abstract fun walletDao(): WalletDao

    abstract fun recentSearchDao(): RecentSearchDao

    abstract fun accountDao(): AccountDao

    companion object {
        private const val DATABASE_NAME = "bronga_database"

        @Volatile
        private var INSTANCE: BrongaDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): BrongaDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    BrongaDatabase::class.java,
                    DATABASE_NAME
                ).fallbackToDestructiveMigration().build().also { INSTANCE = it }
            }
    }
}
