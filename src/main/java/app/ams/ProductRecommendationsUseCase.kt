/*
 * Wraps ProductRecommendationsRepository so callers receive recommendation results as a flow.
 * Parameters are packed into a scheme map and the repository flow is passed through ResultMapper.
 * getRecommendations then narrows that stream to successful values only.
 */
package app.ams

import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ProductRecommendations
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import common.mapping.ResultMapper
import result.ApiError
import result.Result
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.repository.ProductRecommendationsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ProductRecommendationsUseCase(
    private val productRecommendationsRepository: ProductRecommendationsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Both keys are always present; a null tbadge stays in the map as a null value rather than
     * being dropped.
     */
    private fun buildParams(scheme: String, tbadge: String?): Map<String, String?> {
        return mapOf("scheme" to scheme, "tbadge" to tbadge)
    }

    fun fetchRecommendations(
        customerId: String,
        scheme: String,
        tbadge: String?,
        productBrand: String,
        isInternalRecommendationEnabled: Boolean
    ): Flow<Result<ProductRecommendations, ApiError>> {
        // flowOn moves only the upstream repository call and mapping onto dispatcher, which is
        // Dispatchers.IO by default, while the collector keeps its own context. conflate then lets
        // a slow collector skip to the latest result.
        val map = buildParams(scheme, tbadge)
        // The repository flow is mapped by ResultMapper, runs on dispatcher, then is adapted with
        // conflate.
        return (
            ResultMapper.mapResult(
                productRecommendationsRepository.fetchBySchemeParams(
                    map,
                    customerId,
                    productBrand,
                    isInternalRecommendationEnabled
                )
            )
                .flowOn(dispatcher)
        ).conflate()
    }

    /**
     * The successful answers of [fetchRecommendations]; a failed request emits nothing.
     */
    fun getRecommendations(
        customerId: String,
        scheme: String,
        tbadge: String?,
        productBrand: String,
        isInternalRecommendationEnabled: Boolean
    ): Flow<ProductRecommendations> =
        fetchRecommendations(customerId, scheme, tbadge, productBrand, isInternalRecommendationEnabled)
            .mapNotNull { (it as? result.Success)?.value }

    /**
     * The empty companion still gives extension functions a
     * ProductRecommendationsUseCase.Companion receiver to attach to.
     */
    companion object
}
