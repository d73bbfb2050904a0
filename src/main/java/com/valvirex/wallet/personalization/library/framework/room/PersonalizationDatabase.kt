/*
 * Defines a Room database of ModelUserPersonalization rows and exposes its DAO, with one lazily
 * built instance shared across the process through double-checked locking.
 */
package com.valvirex.wallet.personalization.library.framework.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.PersonalizationDao

@Database(entities = [ModelUserPersonalization::class], version = 2)
abstract class PersonalizationDatabase : RoomDatabase() {

    // Provide DAO instance
    abstract fun getPersonalizationDao(): PersonalizationDao

    companion object {
        // To Share DB
        @Volatile
        private var INSTANCE: PersonalizationDatabase? = null

        fun getDatabase(context: Context): PersonalizationDatabase {
            val tempInstance = INSTANCE

            if (tempInstance != null) {
                return tempInstance
            }
            synchronized(this) {
                // Re-checks under the lock so two racing first callers don't build two databases.
                INSTANCE?.let { return it }
                // On a schema version mismatch, destructive fallback drops and recreates the
                // tables, losing stored rows.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    PersonalizationDatabase::class.java,
                    "personalization_database"
                ).fallbackToDestructiveMigration().build()

                INSTANCE = instance
                return instance
            }
        }
    }
}
