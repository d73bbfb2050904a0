package com.valvirex.bronga.domain.home.browse.shop.departments.pdp.repository

import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ProductRecommendations
import kotlinx.coroutines.flow.Flow
import result.ApiError
import result.Result2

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
    ): Flow<Result2<ProductRecommendations, ApiError>>
}
