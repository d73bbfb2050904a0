package myorders.data

import result.ApiError
import result.Result

import com.valvirex.bronga.data.home.profile.account.myorders.model.MyOrderCancelResponse
import com.valvirex.bronga.data.home.profile.account.myorders.model.MyOrderDetailsResponse
import com.valvirex.bronga.domain.home.profile.account.myorders.model.AddressChangeBody
import com.valvirex.bronga.domain.home.profile.account.myorders.model.ItemCancelBody
import com.valvirex.bronga.domain.home.profile.account.myorders.model.PurchaseHistory

/**
 * Each call reports its outcome through Result, with ApiError on the failure side. The functions
 * are not suspending, so each call runs to completion on the caller's thread.
 */
interface MyOrdersDataSource {
    fun getPurchaseHistory(
        includeFactoryOrders: Boolean,
        shouldIncludeStoreOrders: Boolean,
        page: Int,
        limit: Int,
        headers: Map<String, String>,
        fromDate: String?,
        toDate: String?
    ): Result<List<PurchaseHistory>, ApiError>

    fun getOrderDetails(
        orderId: String,
        headers: Map<String, String>,
        orderPurchaseType: String?
    ): Result<MyOrderDetailsResponse, ApiError>

    /**
     * The reply has the same shape as getOrderDetails, so both are mapped the same way.
     */
    fun changeAddress(
        orderId: String,
        headers: Map<String, String>,
        addressChangeBody: AddressChangeBody
    ): Result<MyOrderDetailsResponse, ApiError>

    fun cancelItems(
        orderId: String,
        headers: Map<String, String>,
        itemsCancellation: ItemCancelBody
    ): Result<MyOrderCancelResponse, ApiError>
}
