/*
 * Wraps each repository call in a cold flow that emits one Result and runs on the given
 * dispatcher, which is the IO dispatcher by default. Nothing is fetched until a collector
 * subscribes, and each new collection calls the repository again.
 */
package featured

import com.valvirex.bronga.domain.ams.model.AmsPagesResponse
import com.valvirex.bronga.domain.home.browse.shop.featured.FeaturedRepository
import com.valvirex.bronga.domain.home.browse.shop.featured.model.FeaturedModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.ApiError
import result.Result

/** Loads the featured (home) content off the main thread, one result per call. */
class FeaturedUseCase(
    private val repository: FeaturedRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * Calls the repository without the time-travel flag, so it reads the current featured content.
     */
    fun getFeaturedModel(filter: String, version: String): Flow<Result<FeaturedModel, ApiError>> =
        flow { emit(repository.getFeaturedModel(filter, version)) }.flowOn(dispatcher)

    /**
     * Passes timeTravel = true, so the repository asks for dated content, and it uses version "v3"
     * when the caller gives none.
     */
    fun getScheduledFeaturedContent(filter: String, version: String = "v3"): Flow<Result<FeaturedModel, ApiError>> =
        flow { emit(repository.getFeaturedModel(filter, version, timeTravel = true)) }.flowOn(dispatcher)

    fun getAmsPages(filter: String, customerModuleId: String): Flow<Result<AmsPagesResponse, ApiError>> =
        flow { emit(repository.getAmsPages(filter, customerModuleId)) }.flowOn(dispatcher)

    /** The featured content the divisions (and their special-products subtitle) are read from. */
    fun getAmsDivisions(filter: String, version: String): Flow<Result<FeaturedModel, ApiError>> = getFeaturedModel(filter, version)
}
