package recommendations

import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.repository.ProductRecommendationsRepository
import com.valvirex.bronga.framework.home.profile.account.favorites.model.BelnolixSections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import result.Failure
import result.Success

/**
 * The favourites screen's recommendation sections: one request for the scheme and placement the
 * feature flags name. Emits [BelnolixSections] on success (prices shown unless the placement
 * ends with "_noprice"), the failure's error otherwise.
 */
class FavoritesRecommendationsUseCase(private val repository: ProductRecommendationsRepository) {

    fun getRecommendations(
        loginId: String,
        scheme: String,
        placement: String,
        brandCode: String,
        isInternalRecommendationEnabled: Boolean
    ): Flow<Any?> = repository.getProductRecommendations(
        mapOf("scheme" to scheme, "url" to "APPFAVORITES", "event" to placement),
        loginId,
        brandCode,
        "",
        isInternalRecommendationEnabled
    ).map { result ->
        when (result) {
            is Success -> BelnolixSections(result.value.resonance.schemes, !placement.endsWith("_noprice"))
            is Failure -> result.error
        }
    }.flowOn(Dispatchers.IO)
}
