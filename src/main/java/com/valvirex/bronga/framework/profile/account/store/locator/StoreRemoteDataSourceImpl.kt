/*
 * Runs both store searches through makeCallWithTransformation, whose transformation sorts the
 * answer's stores by distance, nearest first.
 */
package com.valvirex.bronga.framework.profile.account.store.locator

import com.valvirex.bronga.framework.shared.RemoteDataSource
import result.ApiError
import result.Result
import store.StoreRemoteDataSource

class StoreRemoteDataSourceImpl(private val storeService: StoreService) : RemoteDataSource(), StoreRemoteDataSource {
    /**
     * sortedBy is stable, so stores at the same distance keep the server's order; radiusMiles is
     * sent as the radius query.
     */
    override fun getStoresNear(latitude: Double, longitude: Double, radiusMiles: Int): Result<List<StoreResponse>, ApiError> =
        makeCallWithTransformation(storeService.getStores(latitude, longitude, radiusMiles)) { response ->
            response.stores.sortedBy { it.distance }
        }

    /**
     * zipCode may also hold a city as the shopper typed it (see StoreService).
     */
    override fun getStoresByZipCode(zipCode: String, radiusMiles: Int): Result<List<StoreResponse>, ApiError> =
        makeCallWithTransformation(storeService.getStoresByZipCode(zipCode, radiusMiles)) { response ->
            response.stores.sortedBy { it.distance }
        }
}
