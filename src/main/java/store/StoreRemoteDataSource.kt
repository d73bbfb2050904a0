package store

import com.valvirex.bronga.framework.profile.account.store.locator.StoreResponse
import result.ApiError
import result.Result

/** Stores near a point, or near a zip code or city, nearest first. */
interface StoreRemoteDataSource {
    fun getStoresNear(latitude: Double, longitude: Double, radiusMiles: Int): Result<List<StoreResponse>, ApiError>
    fun getStoresByZipCode(zipCode: String, radiusMiles: Int): Result<List<StoreResponse>, ApiError>
}
