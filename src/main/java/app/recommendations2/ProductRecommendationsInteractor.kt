/*
 * Requests product-page recommendations from the repository, building the request params from the
 * base part of the product ID and the brand prefix held by the instance. The repository's flow
 * passes through mapResult and conflate, and flowOn moves all of that upstream work onto the given
 * dispatcher.
 */
package app.recommendations2

import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ProductRecommendations

import result.Result
import result.ApiError

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.conflate

import mapper.mapResult

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.repository.ProductRecommendationsRepository

class ProductRecommendationsInteractor(
    private val brandPrefix: String,
    private val productRecommendationsRepository: ProductRecommendationsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * Params carry only the base ID while defaultItemId keeps the full one: for "741156-005-MAT"
     * itemid is "741156" and defaultItemId stays "741156-005-MAT". An ID with no dash is used
     * whole. conflate lets a slow collector skip straight to the latest result.
     */
    fun getProductRecommendations(
        productId: String,
        customerId: String,
        isInternalRecommendationEnabled: Boolean = false,
    ): Flow<Result<ProductRecommendations, ApiError>> =
        productRecommendationsRepository.getProductRecommendations(
            params = buildRecommendationParams(extractBaseId(productId)),
            customerId = customerId,
            brandPrefix = brandPrefix,
            defaultItemId = productId,
            isInternalRecommendationEnabled = isInternalRecommendationEnabled,
        ).mapResult()
            .conflate()
            .flowOn(dispatcher)

    /**
     * Takes the part of a product ID before the first dash.
     * Example: "741156-005-MAT" -> "741156"
     */
    private fun extractBaseId(productId: String): String = productId.split("-").firstOrNull() ?: ""

    /**
     * Builds the parameter map required by the recommendations API.
     */
    private fun buildRecommendationParams(itemId: String): Map<String, String> =
        mapOf(
            "itemid" to itemId,
            "scheme" to "${brandPrefix}product1_rr;${brandPrefix}product2_rr",
            "event" to "${brandPrefix}product",
            "url" to "APPEMPTYCART",
        )

    companion object
}
