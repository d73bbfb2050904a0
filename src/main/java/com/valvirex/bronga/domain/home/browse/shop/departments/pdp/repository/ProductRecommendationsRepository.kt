package com.valvirex.bronga.domain.home.browse.shop.departments.pdp.repository

import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ProductRecommendations
import kotlinx.coroutines.flow.Flow
import result.ApiError
import result.Result

interface ProductRecommendationsRepository {
    /**
     * Recommendations for the request [params] (itemid, scheme, event, url); [defaultItemId] stands
     * in when params carry no itemid. [isInternalRecommendationEnabled] picks the internal engine.
     */
    fun getProductRecommendations(
        params: Map<String, String>,
        customerId: String,
        brandPrefix: String,
        defaultItemId: String,
        isInternalRecommendationEnabled: Boolean
    ): Flow<Result<ProductRecommendations, ApiError>>

    /** [params] without their null values; [productId] stands in when they carry no itemid. */
    fun fetchByProductParams(
        params: Map<String, String?>,
        customerId: String,
        brandPrefix: String,
        productId: String,
        isInternalRecommendationEnabled: Boolean
    ): Flow<Result<ProductRecommendations, ApiError>> =
        getProductRecommendations(params.withoutNulls(), customerId, brandPrefix, productId, isInternalRecommendationEnabled)

    /** The recommendations of a brand: its code is sent as `brand`. */
    fun fetchByBrand(
        customerId: String,
        productBrandCode: String,
        brandPrefix: String,
        isInternalRecommendationEnabled: Boolean
    ): Flow<Result<ProductRecommendations, ApiError>> =
        getProductRecommendations(mapOf("brand" to productBrandCode), customerId, brandPrefix, "", isInternalRecommendationEnabled)

    fun fetchBySchemeParams(
        params: Map<String, String?>,
        customerId: String,
        productBrand: String,
        isInternalRecommendationEnabled: Boolean
    ): Flow<Result<ProductRecommendations, ApiError>> =
        getProductRecommendations(params.withoutNulls(), customerId, productBrand, "", isInternalRecommendationEnabled)

    /** Only the given [scheme] and [tbadge] are sent. */
    fun fetchByCustomer(
        customerId: String,
        scheme: String?,
        tbadge: String?,
        productBrandCode: String,
        isInternalRecommendationEnabled: Boolean
    ): Flow<Result<ProductRecommendations, ApiError>> =
        fetchBySchemeParams(mapOf("scheme" to scheme, "tbadge" to tbadge), customerId, productBrandCode, isInternalRecommendationEnabled)

    private fun Map<String, String?>.withoutNulls(): Map<String, String> =
        buildMap { this@withoutNulls.forEach { (key, value) -> if (value != null) put(key, value) } }
}
