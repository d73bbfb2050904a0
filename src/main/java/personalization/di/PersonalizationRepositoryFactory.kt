/*
 * Builds a PersonalizationRepository from the shared PersonalizationServiceLocator by combining a
 * local source made from the cache's database, expiry and preferences store, a remote source over
 * the API the network part creates, and a mapper.
 */
package personalization.di

import personalization.PersonalizationMapper
import personalization.datasource.LocalPersonalizationDataSource
import personalization.datasource.RemotePersonalizationDataSource
import personalization.locator.PersonalizationServiceLocator
import personalization.repository.PersonalizationInfoProvider
import personalization.repository.PersonalizationRepository

interface PersonalizationRepositoryFactory {

    fun createRepository(): PersonalizationInfoProvider {
        val locator = PersonalizationServiceLocator.getInstance()
        // The cache fields are read at call time, so they hold whatever
        // PersonalizationInitializer.init stored before this call.
        val localDataSource = LocalPersonalizationDataSource(
            locator.getCache().database,
            locator.getCache().cacheExpiryMillis,
            locator.getCache().preferencesDataStore
        )
        val remoteDataSource = RemotePersonalizationDataSource(locator.getNetwork().createApi())
        val mapper = PersonalizationMapper()
        return PersonalizationRepository(localDataSource, remoteDataSource, mapper)
    }

}
