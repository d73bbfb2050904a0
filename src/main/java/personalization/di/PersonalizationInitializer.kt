/*
 * Fills the shared PersonalizationServiceLocator: it hands the Retrofit client to its network part
 * and sets the cache's Room database, its expiry in milliseconds and its preferences data store
 * from the context. PersonalizationRepositoryFactory reads these same cache values, so init has to
 * run before a repository is created.
 */
package personalization.di

import android.content.Context
import com.valvirex.wallet.personalization.library.framework.room.PersonalizationDatabase
import personalization.locator.PersonalizationServiceLocator
import personalization.repository.CacheInitializer
import retrofit2.Retrofit

internal class PersonalizationInitializer : CacheInitializer {

    private val locator = PersonalizationServiceLocator.getInstance()

    override fun init(
        networkClient: Retrofit,
        cacheExpirationTime: Long,
        context: Context
    ) {
        locator.getNetwork().setNetworkClient(networkClient)
        locator.getCache().apply {
            database = PersonalizationDatabase.getDatabase(context)
            cacheExpiryMillis = cacheExpirationTime
            initPreferencesDataStore(context)
        }
    }
}
