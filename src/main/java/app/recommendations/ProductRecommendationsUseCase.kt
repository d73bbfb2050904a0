/*
 * Wraps four repository lookups of product recommendations (by product, brand, scheme and
 * customer) as Result flows on an injected dispatcher. Only the product and scheme lookups build
 * request-parameter maps here; the other two pass their arguments straight through. Each public
 * method maps the repository flow with toResultFlow, conflates it so a slow collector sees the
 * newest result, and moves the upstream work to dispatcher.
 */
package app.recommendations

import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ProductRecommendations
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import mapping.toResultFlow
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.repository.ProductRecommendationsRepository
import result.ApiError
import result.Result

/**
 * Fetches product recommendations from the repository and exposes them as result flows
 * running on [dispatcher].
 */
class ProductRecommendationsUseCase(
    private val productRecommendationsRepository: ProductRecommendationsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * @param productId product id; the part before the first "-" is sent as `itemid`.
     * @param schemeValue scheme token sent as `scheme`.
     * @param tbadge optional value sent as `tbadge`.
     * @param isShop selects the `url` value of the request parameters.
     * @param brandPrefix prefix of the `event` value; passed to the repository with its
     * first letter upper-cased.
     */
    fun fetchRecommendationsForProduct(
        productId: String = "",
        customerId: String,
        schemeValue: String,
        tbadge: String?,
        isShop: Boolean = false,
        isInternalRecommendationEnabled: Boolean = false,
        brandPrefix: String
    ): Flow<Result<ProductRecommendations, ApiError>> {
        // With the default empty productId this yields an empty string, which later keeps itemid
        // out of the map.
        val brandCode = extractBrandCode(productId)
        val productAnalytics = buildProductParams(
            itemId = brandCode,
            scheme = schemeValue,
            tbadge = tbadge,
            isShop = isShop,
            brandPrefix = brandPrefix
        )
        // The repository gets both the trimmed id inside the map and the full productId. The brand
        // is capitalised only in this argument, so "gap" is passed as "Gap" while the event value
        // in the map stays "gapproduct".
        return productRecommendationsRepository.fetchByProductParams(
            productAnalytics,
            customerId,
            brandPrefix.replaceFirstChar { it.uppercase() },
            productId,
            isInternalRecommendationEnabled
        )
            .toResultFlow()
            .conflate()
            .flowOn(dispatcher)
    }

    /**
     * Passes brandPrefix to the repository as given, without upper-casing.
     */
    fun fetchRecommendationsByBrand(
        customerId: String,
        productBrandCode: String,
        brandPrefix: String,
        isInternalRecommendationEnabled: Boolean
    ): Flow<Result<ProductRecommendations, ApiError>> =
        productRecommendationsRepository.fetchByBrand(customerId, productBrandCode, brandPrefix, isInternalRecommendationEnabled)
            .toResultFlow()
            .conflate()
            .flowOn(dispatcher)

    fun fetchRecommendationsByScheme(
        customerId: String,
        scheme: String,
        tbadge: String?,
        productBrand: String,
        isInternalRecommendationEnabled: Boolean
    ): Flow<Result<ProductRecommendations, ApiError>> {
        // Unlike the product lookup, this map always has exactly two keys and keeps tbadge even
        // when it is null.
        val productAnalytics = buildSchemeParams(scheme, tbadge)
        return productRecommendationsRepository.fetchBySchemeParams(productAnalytics, customerId, productBrand, isInternalRecommendationEnabled)
            .toResultFlow()
            .flowOn(dispatcher)
            .conflate()
    }

    /**
     * scheme may be null here; it is passed to the repository unchanged, with no parameter map
     * built.
     */
    fun fetchRecommendations(
        customerId: String,
        scheme: String?,
        tbadge: String?,
        productBrandCode: String,
        isInternalRecommendationEnabled: Boolean
    ): Flow<Result<ProductRecommendations, ApiError>> =
        productRecommendationsRepository.fetchByCustomer(customerId, scheme, tbadge, productBrandCode, isInternalRecommendationEnabled)
            .toResultFlow()
            .conflate()
            .flowOn(dispatcher)

    private fun extractBrandCode(productId: String): String {
        // Part of the product id before the first "-" ("585758-01" -> "585758").
        return productId.split("-").firstOrNull().orEmpty()
    }

    private fun buildSchemeParams(scheme: String, tbadge: String?): Map<String, String?> =
        mapOf("scheme" to scheme, "tbadge" to tbadge)

    private fun buildProductParams(
        itemId: String,
        scheme: String,
        tbadge: String?,
        isShop: Boolean,
        brandPrefix: String
    ): Map<String, String?> {
        val urlPath = if (isShop) "APPSHOPNAV" else "APPPRODUCT"
        // The event value joins brandPrefix and "product" with no separator, e.g. "gap" gives
        // "gapproduct". A null tbadge is stored as a null value rather than dropped.
        val map = mutableMapOf("scheme" to scheme, "url" to urlPath, "event" to "${brandPrefix}product", "tbadge" to tbadge)
        // itemid is added only when non-empty, so a productId of "" or one starting with "-" sends
        // no itemid key.
        if (itemId.isNotEmpty()) map["itemid"] = itemId
        return map
    }

    companion object
}
