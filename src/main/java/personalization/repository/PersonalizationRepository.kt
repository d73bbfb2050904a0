/*
 * Serves personalization info from local storage and can refresh that storage from a remote source
 * first. Each request runs on the given dispatcher, IO by default, and holds a mutex for its whole
 * duration. Concurrent calls on the same repository therefore run one at a time and never
 * interleave a fetch, clear and save. Whatever path is taken, the result is always read back from
 * local storage.
 */
package personalization.repository

import result.Success
import com.valvirex.wallet.personalization.library.data.PersonalizationResponse
import com.valvirex.wallet.personalization.library.domain.personalization.model.PersonalizationInfo
import com.valvirex.wallet.personalization.library.framework.room.PersonalizationEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import personalization.cache.PersonalizationLocalSource
import personalization.cache.PersonalizationRemoteSource
import personalization.PersonalizationMapper

class PersonalizationRepository(
    private val localDataSource: PersonalizationLocalSource,
    private val remoteDataSource: PersonalizationRemoteSource,
    private val personalizationMapper: PersonalizationMapper,
    private val personalizationMutex: Mutex = Mutex(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : PersonalizationInfoProvider {

    private suspend fun loadFromLocal(): PersonalizationInfo {
        val localEntity: PersonalizationEntity? =
            localDataSource.getPersonalization()

        // When nothing is stored, a default PersonalizationEntity is mapped, so callers always get
        // a value and never null.
        return personalizationMapper.toInfo(localEntity ?: PersonalizationEntity())
    }

    private suspend fun loadFromRemote(): PersonalizationInfo{
        // A successful fetch replaces the stored record. Any other result is ignored, so a failed
        // refresh still returns whatever was already stored.
        when (val fetchResult = remoteDataSource.fetchPersonalization()){
            is Success<PersonalizationResponse> ->
                saveToLocal(personalizationMapper.toEntity(fetchResult.value))
            else -> {
                //Ignore returning local
            }
        }

        return loadFromLocal()
    }

    private suspend fun saveToLocal(personalizationEntity: PersonalizationEntity) {
        // The stored data is cleared before the new entity is saved, so the fetched data replaces
        // it instead of being added alongside it.
        localDataSource.clearPersonalization()
        localDataSource.savePersonalization(personalizationEntity)
    }

    override suspend fun getPersonalizationInformation(forceRefresh: Boolean): PersonalizationInfo = withContext(dispatcher) {
        personalizationMutex.withLock {
            // The remote path is taken when a refresh is forced or when a saved record already
            // exists. Otherwise only local storage is read.
            return@withContext if (forceRefresh || localDataSource.isPersonalizationSaved()) {
                loadFromRemote()
            } else {
                loadFromLocal()
            }
        }
    }
}
