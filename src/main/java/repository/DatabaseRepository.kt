package repository

import cache.LocalCache
import com.valvirex.bronga.domain.ams.model.AmsKeyValueContentModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** The AMS key-value content kept on the device. */
class DatabaseRepository(private val localCache: LocalCache) {

    suspend fun save(model: AmsKeyValueContentModel) = localCache.save(model)

    suspend fun replaceAll(model: AmsKeyValueContentModel) = localCache.replace(model)

    suspend fun getContent(key: String): AmsKeyValueContentModel? = localCache.load(key)

    /** The content for [key] now and after every change to it. */
    fun observe(key: String): Flow<AmsKeyValueContentModel?> =
        localCache.version.map { localCache.load(key) }.distinctUntilChanged()

    suspend fun clear() = localCache.clearEntities()
}
