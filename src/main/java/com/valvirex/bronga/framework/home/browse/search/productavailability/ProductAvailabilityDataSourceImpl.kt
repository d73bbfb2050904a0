/*
 * Adapts ProductAvailabilityService to ProductAvailabilityDataSource by filling in the store,
 * market and brand fixed at construction, so callers pass only product ids or a SKU. Each Retrofit
 * call is then handed to makeCall to produce a Result.
 */
package com.valvirex.bronga.framework.home.browse.search.productavailability

import result.ApiError
import result.Result

import productavailability.ProductAvailabilityDataSource

import com.valvirex.bronga.domain.home.browse.search.model.ProductAvailabilityCapiModel
import com.valvirex.bronga.domain.home.browse.search.model.ProductAvailabilityModel
import com.valvirex.bronga.framework.shared.RemoteDataSource

internal class ProductAvailabilityDataSourceImpl(
    private val productAvailabilityService: ProductAvailabilityService,
    private val storeId: String,
    private val market: String,
    private val brandCode: String
) : RemoteDataSource(), ProductAvailabilityDataSource {

    override fun getCapiProductAvailability(productIds: String): Result<ProductAvailabilityCapiModel, ApiError> {
        // The ids are prefixed with the brand code and a colon, so "123" with brand code "ab" is
        // sent as "ab:123". includeInactive and the client header take the service's defaults.
        return makeCall(
                productAvailabilityService.getCapiProductAvailability(market, "$brandCode:$productIds")
        )
    }

    override fun getProductAvailability(productSku: String): Result<ProductAvailabilityModel, ApiError> {
        return makeCall(
            productAvailabilityService.getProductAvailability(productSku, storeId)
        )
    }
}
