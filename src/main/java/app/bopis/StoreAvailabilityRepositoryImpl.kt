/*
 * Each call returns a flow that, when collected, asks the factory for a Retrofit, builds the Api,
 * runs one blocking request and emits exactly one Result.
 */
package app.bopis

import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.bopis.model.StoreAvailability
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import result.Failure
import result.Result
import result.Success
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

/** Item availability at stores from the store service (`stores/availability`); the brand is not part of the query. */
class StoreAvailabilityRepositoryImpl(private val retrofit: () -> Retrofit) : StoreAvailabilityRepository {

    interface Api {
        @GET("ux/mobile/v1/stores/availability")
        fun availability(@Query("skuIds") skuIds: String, @Query("storeIds") storeIds: String): retrofit2.Call<StoreAvailability>
    }

    override fun getStoreAvailabilityBySkus(skuIds: String, storeIds: String, brand: String): Flow<Result<StoreAvailability, ApiError>> =
        flow { emit(fetch(skuIds, storeIds)) }

    /**
     * Sends the same query as the sku lookup, with the product id in the skuIds parameter and the
     * store id in storeIds.
     */
    override fun getStoreAvailabilityForProduct(productId: String, storeId: String): Flow<Result<StoreAvailability, ApiError>> =
        flow { emit(fetch(productId, storeId)) }

    /**
     * Exceptions other than IOException are not caught here and reach the flow's collector.
     */
    private fun fetch(skuIds: String, storeIds: String): Result<StoreAvailability, ApiError> = try {
        val response = retrofit().create(Api::class.java).availability(skuIds, storeIds).execute()
        val body = response.body()
        // A success needs both a 2xx status and a body; a 2xx reply with no body still fails,
        // carrying its status code.
        if (response.isSuccessful && body != null) Success(body)
        else Failure(ApiError.HttpError("Store availability failed", response.code()))
    } catch (e: java.io.IOException) {
        // A network failure has no response, so the error carries only a message and no status
        // code.
        Failure(ApiError.HttpError(e.message ?: "Store availability failed"))
    }
}
