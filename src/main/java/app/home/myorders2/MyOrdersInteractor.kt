/*
 * Adapts the order repository's streams for the my-orders screens. Each call builds a fresh header
 * map, adds an etag entry for the two write calls, and forwards to the repository. It then applies
 * mapSuccess, moves the upstream work onto the dispatcher (IO by default) and conflates the flow.
 * Because of conflation, a slow collector receives only the newest pending result rather than
 * every emission.
 */
package app.home.myorders2

import com.valvirex.bronga.domain.home.profile.account.myorders.model.AddressChangeBody
import com.valvirex.bronga.domain.home.profile.account.myorders.model.ItemCancelBody
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetails
import com.valvirex.bronga.domain.home.profile.account.myorders.model.PurchaseHistory
import java.util.HashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import mapping.mapSuccess
import result.ApiError
import result.Result
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate

/**
 * flowOn affects only the repository flow and mapSuccess upstream of it. Collection still runs in
 * the caller's context.
 */
class MyOrdersInteractor(
    private val myOrdersRepository: MyOrdersRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    fun getOrders(
        includeFactoryOrders: Boolean,
        shouldIncludeStoreOrders: Boolean,
        page: Int,
        limit: Int
    ): Flow<Result<List<PurchaseHistory>, ApiError>> {
        // A new empty map is made per call, so headers are never shared between requests. The read
        // calls add no entries.
        val customHeader: HashMap<String, String> = HashMap()
        return myOrdersRepository.getMyOrders(includeFactoryOrders, shouldIncludeStoreOrders, page, limit,customHeader).mapSuccess().flowOn(dispatcher).conflate()
    }

    fun getOrdersByDateRange(
        includeFactoryOrders: Boolean,
        shouldIncludeStoreOrders: Boolean,
        page: Int,
        limit: Int,
        fromDate: String,
        toDate: String
    ): Flow<Result<List<PurchaseHistory>, ApiError>> {
        val customHeader = HashMap<String, String>()
        // This is the same repository call as getOrders with both date bounds filled in. getOrders
        // leaves them at their null defaults.
        return myOrdersRepository.getMyOrders(includeFactoryOrders, shouldIncludeStoreOrders, page, limit ,customHeader,fromDate, toDate ).mapSuccess().flowOn(dispatcher).conflate()
    }

    fun cancelItems(id:String , etag: String, itemsCancellation: ItemCancelBody): Flow<Result<Unit, ApiError>> {
        val customHeader = HashMap<String, String>()
        // The caller's etag is sent in the header map under the key etag, separate from the
        // cancellation body.
        customHeader["etag"]= etag
        return myOrdersRepository.cancelItems(id,customHeader, itemsCancellation).mapSuccess().flowOn(dispatcher).conflate()
    }

    fun getOrderDetails(id:String , orderPurchaseType: String?): Flow<Result<MyOrderDetails, ApiError>> {
        val customHeader = HashMap<String, String>()
        // A null purchase type becomes an empty string, so the repository always receives a
        // non-null value, even though its parameter allows null.
        val type = if (orderPurchaseType == null) "" else  orderPurchaseType
        return myOrdersRepository.getMyOrderDetails(id,customHeader, type).mapSuccess().flowOn(dispatcher).conflate()
    }

    fun changeAddress(id:String , etag: String, addressChangeBody: AddressChangeBody): Flow<Result<MyOrderDetails, ApiError>> {
        val customHeader = HashMap<String, String>()
        // As with cancelItems, the etag goes in the headers rather than in the address body.
        customHeader["etag"]= etag
        return myOrdersRepository.changeAddress(id,customHeader, addressChangeBody).mapSuccess().flowOn(dispatcher).conflate()
    }
}
