package personalization.datasource

import com.valvirex.wallet.personalization.library.framework.room.PersonalizationDatabase
import com.valvirex.wallet.personalization.library.framework.room.PersonalizationEntity
import personalization.cache.PersonalizationLocalSource
import personalization.datastore.PreferencesDataStore

/**
 * Keeps the personalization row in PersonalizationDatabase and the time it was saved in the
 * preferences store; a saved row counts for [cacheExpiryMillis] after it was written.
 */
class LocalPersonalizationDataSource(
    database: PersonalizationDatabase,
    private val cacheExpiryMillis: Long,
    private val preferencesDataStore: PreferencesDataStore,
    private val clock: () -> Long = System::currentTimeMillis,
) : PersonalizationLocalSource {
    private val dao = database.getPersonalizationDao()

    override suspend fun getPersonalization(): PersonalizationEntity? = dao.getPersonalization()

    override suspend fun clearPersonalization() {
        dao.deleteAll()
        preferencesDataStore.clear()
    }

    /**
     * True when the saved copy is due for a refresh from the API: nothing was saved yet, the row is
     * gone, or it was saved longer than the cache expiry ago (or in the future, after a clock
     * change). PersonalizationRepository fetches when this is true and reads the row otherwise.
     */
    override suspend fun isPersonalizationSaved(): Boolean {
        val savedAt = preferencesDataStore.getLastSavedMillis() ?: return true
        val age = clock() - savedAt
        return age !in 0 until cacheExpiryMillis || dao.getPersonalization() == null
    }

    override suspend fun savePersonalization(personalizationEntity: PersonalizationEntity) {
        dao.insert(personalizationEntity)
        preferencesDataStore.setLastSavedMillis(clock())
    }
}
