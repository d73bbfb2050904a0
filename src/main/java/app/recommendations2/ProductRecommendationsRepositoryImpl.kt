/*
 * Chooses between two recommendation back ends on each call, using the flag the caller passes.
 * Either answer is turned into the same domain type through RecommendationMapper. The work runs
 * inside a cold flow, so nothing is fetched until the flow is collected. Each collection fetches
 * again and emits one result.
 */
package app.recommendations2

import api.purchase.PurchaseApi
import app.recommendations3.RecommendationMapper
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ProductRecommendations
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.repository.ProductRecommendationsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import result.Result
import result.map

/**
 * Asks the recommendation engine, or the internal recommendations service when that is enabled,
 * and maps either answer to the domain model.
 */
class ProductRecommendationsRepositoryImpl(
    private val productRecommendationsDataSource: ProductRecommendationsService,
    private val internalRecommendationsDataSource: PurchaseApi,
    private val mapper: RecommendationMapper
) : ProductRecommendationsRepository {

    override fun getProductRecommendations(
        params: Map<String, String>,
        customerId: String,
        brandPrefix: String,
        defaultItemId: String,
        isInternalRecommendationEnabled: Boolean
    ): Flow<Result<ProductRecommendations, ApiError>> = flow {
        // The item id comes from the params' "itemid" entry unless that entry is missing or empty,
        // in which case defaultItemId is used. For example, itemid "" with a default of "123"
        // gives "123".
        val itemId = params[ITEM_ID]?.takeIf { it.isNotEmpty() } ?: defaultItemId
        val result = if (isInternalRecommendationEnabled) {
            // The internal service gets only the customer id, the brand prefix and the item id.
            // None of the other params reach it.
            internalRecommendationsDataSource.fetchProductDetails(customerId, brandPrefix, itemId)
                .map(mapper::toRecommendations)
        } else {
            // The engine gets every param, with itemid set to the chosen id. Adding a pair with +
            // overwrites an existing key, so an empty itemid is replaced rather than repeated.
            productRecommendationsDataSource.getCustomRecommendations(params + (ITEM_ID to itemId), customerId)
                .map(mapper::fromFrameworkModel)
        }
        emit(result)
    }

    private companion object {
        const val ITEM_ID = "itemid"
    }
}
