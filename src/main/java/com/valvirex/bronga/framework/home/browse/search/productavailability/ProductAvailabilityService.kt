/*
 * Declares the Retrofit endpoints for product availability: a catalog card lookup by market and
 * product ids, and a barcode lookup of one SKU at a store. Both paths are relative, so they
 * resolve against the Retrofit base URL.
 */
package com.valvirex.bronga.framework.home.browse.search.productavailability

import com.valvirex.bronga.domain.home.browse.search.model.ProductAvailabilityCapiModel
import com.valvirex.bronga.domain.home.browse.search.model.ProductAvailabilityModel

import retrofit2.Call

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

internal interface ProductAvailabilityService {

    /**
     * The Kotlin defaults include inactive products and send the client application header unless
     * a caller overrides them; Retrofit sees only the values actually passed.
     */
    @GET(GET_CAPI_PRODUCT_AVAILABILITY_API)
    fun getCapiProductAvailability(
        @Query(MARKET) market: String,
        @Query(PRODUCT_IDS) productIds: String,
        @Query(INCLUDE_INACTIVE) includeInactive: Boolean = true,
        @Header(CLIENT_APPLICATION_NAME) clientAppName: String = HEADER_VALUE): Call<ProductAvailabilityCapiModel>

    @GET(GET_PRODUCT_AVAILABILITY_API)
    fun getProductAvailability(
        @Path(PRODUCT_SKU) productSku: String,
        @Query(STORE_ID) storeId: String): Call<ProductAvailabilityModel>
}

private const val HEADER_VALUE = "Mobile Apps Android"

private const val CLIENT_APPLICATION_NAME = "X-Client-Application-Name"

private const val GET_CAPI_PRODUCT_AVAILABILITY_API = "catalog_products/v3/cards"
private const val MARKET = "market"
private const val PRODUCT_IDS = "product_ids"
private const val INCLUDE_INACTIVE = "include_inactive"

private const val PRODUCT_SKU = "productSku"
private const val GET_PRODUCT_AVAILABILITY_API = "ux/mobile/v1/products/barcode/{${PRODUCT_SKU}}"
private const val STORE_ID = "storeId"
