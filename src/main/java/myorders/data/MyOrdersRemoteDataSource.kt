/*
 * Adapts MyOrdersApi to MyOrdersDataSource. Each method builds the matching Call and runs it
 * through the inherited makeCall or makeCallWithTransformation, returning a Result whose failure
 * side is an ApiError.
 */
package myorders.data

import com.valvirex.bronga.data.home.profile.account.myorders.model.MyOrderCancelResponse
import com.valvirex.bronga.data.home.profile.account.myorders.model.MyOrderDetailsResponse
import com.valvirex.bronga.domain.home.profile.account.myorders.model.AddressChangeBody
import com.valvirex.bronga.domain.home.profile.account.myorders.model.ItemCancelBody
import com.valvirex.bronga.domain.home.profile.account.myorders.model.PurchaseHistory
import com.valvirex.bronga.framework.shared.RemoteDataSource
import result.ApiError
import result.Result

/** The orders API as MyOrdersDataSource; an empty page is an empty list. */
internal class MyOrdersRemoteDataSource(private val api: MyOrdersApi) : RemoteDataSource(), MyOrdersDataSource {
    /**
     * The argument order differs between the two layers: here headers come before the dates, but
     * the API takes the dates before headers. Swapping them by position would not compile because
     * the types differ, yet the include flags are both Boolean and must stay in this order. A
     * success whose orders are null becomes an empty list.
     */
    override fun getPurchaseHistory(
        includeFactoryOrders: Boolean,
        shouldIncludeStoreOrders: Boolean,
        page: Int,
        limit: Int,
        headers: Map<String, String>,
        fromDate: String?,
        toDate: String?
    ): Result<List<PurchaseHistory>, ApiError> = makeCallWithTransformation(
        api.getPurchaseHistory(includeFactoryOrders, shouldIncludeStoreOrders, page, limit, fromDate, toDate, headers)
    ) { it.orders.orEmpty() }

    /**
     * An empty orderPurchaseType becomes null, so the query parameter is left out instead of being
     * sent empty. "" and null therefore produce the same request.
     */
    override fun getOrderDetails(
        orderId: String,
        headers: Map<String, String>,
        orderPurchaseType: String?
    ): Result<MyOrderDetailsResponse, ApiError> =
        api.getOrderDetails(orderId, orderPurchaseType?.takeIf { it.isNotEmpty() }, headers).makeCall()

    /**
     * Headers and body pass straight through, and the API's answer is returned without
     * transformation.
     */
    override fun changeAddress(
        orderId: String,
        headers: Map<String, String>,
        addressChangeBody: AddressChangeBody
    ): Result<MyOrderDetailsResponse, ApiError> = api.changeAddress(orderId, headers, addressChangeBody).makeCall()

    override fun cancelItems(
        orderId: String,
        headers: Map<String, String>,
        itemsCancellation: ItemCancelBody
    ): Result<MyOrderCancelResponse, ApiError> = api.cancelItems(orderId, headers, itemsCancellation).makeCall()
}
