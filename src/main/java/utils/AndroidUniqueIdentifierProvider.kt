/*
 * Returns a random UUID string stored under a single preferences key, creating and saving it on
 * the first call.
 */
package utils

import android.content.Context
import domain.UniqueIdentifierProvider
import java.util.UUID

/** A random identifier made on first use and kept in the app's preferences. */
class AndroidUniqueIdentifierProvider(context: Context) : UniqueIdentifierProvider {
    private val preferences = context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    /**
     * Synchronized so that concurrent first calls on this instance cannot create two different
     * ids. apply updates the in-memory value at once.
     */
    override fun getUniqueIdentifier(): String = synchronized(this) {
        preferences.getString(KEY, null) ?: UUID.randomUUID().toString().also {
            preferences.edit().putString(KEY, it).apply()
        }
    }

    private companion object {
        const val FILE = "unique_identifier"
        const val KEY = "device_id"
    }
}
