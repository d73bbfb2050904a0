/*
 * Holds the personalization database, a cache lifetime and a preferences store. The database must
 * be assigned and initPreferencesDataStore called before either property is read.
 */
package personalization.cache2

import android.content.Context
import com.valvirex.wallet.personalization.library.framework.room.PersonalizationDatabase
import personalization.datastore.PreferencesDataStore

class PersonalizationCache {
    lateinit var database: PersonalizationDatabase
    /**
     * Five minutes: 5 * 60 * 1000 = 300000 ms.
     */
    var cacheExpiryMillis: Long = 5 * 60 * 1000

    lateinit var preferencesDataStore: PreferencesDataStore
        private set

    fun initPreferencesDataStore(context: Context) {
        preferencesDataStore = PreferencesDataStore.create(context)
    }
}
