package amscontent

import com.valvirex.bronga.domain.ams.model.AmsKeyValueContentModel
import com.valvirex.bronga.domain.ams.model.AmsSupportedKeys
import kotlinx.coroutines.flow.Flow
import repository.DatabaseRepository

/**
 * Keeps the key-value pairs of the AMS feed on the device and reads them back by key. Each feed
 * load replaces what was kept ([createLocalContent]); [save] adds to it.
 */
class AmsKeyValueLocalContentUseCase(
    private val dataRepository: DatabaseRepository,
) {
    suspend fun createLocalContent(keyValuePairs: Map<String, String>) =
        dataRepository.replaceAll(AmsKeyValueContentModel(keyValuePairs))

    suspend fun save(model: AmsKeyValueContentModel) = dataRepository.save(model)

    /** The content stored for [key], or null when the feed had no value for it. */
    suspend fun getContent(key: AmsSupportedKeys): AmsKeyValueContentModel? = dataRepository.getContent(key.key)

    suspend fun getValue(amsKey: AmsSupportedKeys): String? = getContent(amsKey)?.getValue(amsKey)

    /** The content for [key] now and whenever it changes. */
    fun observe(key: AmsSupportedKeys): Flow<AmsKeyValueContentModel?> = dataRepository.observe(key.key)
}
