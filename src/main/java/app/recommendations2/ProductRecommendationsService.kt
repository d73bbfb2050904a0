/*
 * Declares one blocking call per recommendation screen, each returning a Result of
 * ProductRecommendations or ApiError rather than throwing. ProductRecommendationsApi implements it
 * by building query maps.
 */
package app.recommendations2

import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductRecommendations

import result.Result
import result.ApiError

interface ProductRecommendationsService {
    fun getHomeRecommendations(
        params: Map<String, String>,
        customerId: String,
    ): Result<ProductRecommendations, ApiError>

    fun getPurchaseRecommendations(
        customerId: String,
        itemId: String,
        brand: String,
        currentBrand: String,
        quantity: String,
        price: String,
        total: String,
        transactionId: String,
    ): Result<ProductRecommendations, ApiError>

    fun getCartRecommendations(
        customerId: String,
        itemId: String,
    ): Result<ProductRecommendations, ApiError>

    /**
     * brandPrefix is supplied per call here instead of coming from the implementation's own
     * configuration.
     */
    fun getProfileRecommendations(
        customerId: String,
        brandPrefix: String,
    ): Result<ProductRecommendations, ApiError>

    fun getFavoritesRecommendations(
        customerId: String,
        scheme: String?,
        tbadge: String?,
    ): Result<ProductRecommendations, ApiError>

    fun getEmptyCartRecommendations(
        customerId: String,
        brandPrefix: String,
    ): Result<ProductRecommendations, ApiError>

    /**
     * In ProductRecommendationsApi only the base keys are added, so the caller chooses event, url
     * and scheme.
     */
    fun getCustomRecommendations(
        params: Map<String, String>,
        customerId: String,
    ): Result<ProductRecommendations, ApiError>
}
