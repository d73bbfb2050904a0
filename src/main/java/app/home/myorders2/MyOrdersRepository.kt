/*
 * Declares the order data operations that MyOrdersInteractor forwards to. The caller fills a
 * mutable HashMap of headers for each call, and every result comes back as a Flow.
 */
package app.home.myorders2

import com.valvirex.bronga.domain.home.profile.account.myorders.model.AddressChangeBody
import com.valvirex.bronga.domain.home.profile.account.myorders.model.ItemCancelBody
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetails
import com.valvirex.bronga.domain.home.profile.account.myorders.model.PurchaseHistory
import java.util.HashMap
import result.ApiError
import result.Result
import kotlinx.coroutines.flow.Flow

/**
 * Order data calls. Each result is a stream of Result carrying either the value or an ApiError.
 */
interface MyOrdersRepository {
    /**
     * fromDate and toDate default to null. getOrders relies on those defaults to request without a
     * date range, while getOrdersByDateRange passes both.
     */
    fun getMyOrders(
        includeFactoryOrders: Boolean,
        shouldIncludeStoreOrders: Boolean,
        page: Int,
        limit: Int,
        headers: HashMap<String, String>,
        fromDate: String? = null,
        toDate: String? = null
    ): Flow<Result<List<PurchaseHistory>, ApiError>>

    fun cancelItems(orderId: String, headers: HashMap<String, String>, itemsCancellation: ItemCancelBody
    ): Flow<Result<Unit, ApiError>>

    /**
     * orderPurchaseType is nullable here, but the interactor always passes a non-null string,
     * using an empty one in place of null.
     */
    fun getMyOrderDetails(orderId: String, headers: HashMap<String, String>, orderPurchaseType: String?): Flow<Result<MyOrderDetails, ApiError>>

    /**
     * Unlike cancelItems, which yields Unit, this returns the order details after the address
     * change.
     */
    fun changeAddress(orderId: String, headers: HashMap<String, String>, addressChangeBody: AddressChangeBody): Flow<Result<MyOrderDetails, ApiError>>
}
