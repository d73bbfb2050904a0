/*
 * Wraps each MyOrdersDataSource call in a cold Flow that emits one Result when collected. Purchase
 * history passes through unchanged. Order details and address changes are converted from
 * MyOrderDetailsResponse to MyOrderDetails by the details mapper, and item cancellation is reduced
 * to Unit. Failures are re-emitted as received, keeping their ApiError. The data source functions
 * are not suspending, so each collection blocks the collecting coroutine's thread until the call
 * returns.
 */
package myorders.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import result.ApiError
import result.Failure
import result.Result
import result.Success

import com.valvirex.bronga.domain.home.profile.account.myorders.model.AddressChangeBody
import com.valvirex.bronga.domain.home.profile.account.myorders.model.ItemCancelBody
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetails
import com.valvirex.bronga.domain.home.profile.account.myorders.model.PurchaseHistory

import myorders.data.mapper.MyOrderDetailsDataMapper
import myorders.data.mapper.MyOrderTrackingDataMapper

internal class MyOrdersRepository(
    private val myOrdersDataSource: MyOrdersDataSource,
    private val myOrderDetailsDataMapper: MyOrderDetailsDataMapper,
    private val myOrderTrackingDataMapper: MyOrderTrackingDataMapper
) : app.home.myorders2.MyOrdersRepository {

    override fun getMyOrders(
        includeFactoryOrders: Boolean,
        shouldIncludeStoreOrders: Boolean,
        page: Int,
        limit: Int,
        headers: HashMap<String, String>,
        fromDate: String?,
        toDate: String?
    ): Flow<Result<List<PurchaseHistory>, ApiError>> =
        flow {
            // The request is made only when the flow is collected, and collecting the same flow
            // twice makes the request twice.
            val result =
                myOrdersDataSource.getPurchaseHistory(
                    includeFactoryOrders,
                    shouldIncludeStoreOrders,
                    page,
                    limit,
                    headers,
                    fromDate,
                    toDate
                )
            // The list is not mapped or filtered, so whatever the data source returns, including
            // an empty list, reaches the collector as is.
            emit(result)
        }

    // The cancellation response body is dropped; only success or failure is reported.
    override fun cancelItems(
        orderId: String,
        headers: HashMap<String, String>,
        itemsCancellation: ItemCancelBody
    ): Flow<Result<Unit, ApiError>> =
        flow {
            myOrdersDataSource.cancelItems(orderId, headers, itemsCancellation)
                .let {
                    when (it) {
                        is Success -> {
                            emit(Success(Unit))
                        }

                        is Failure -> {
                            emit(it)
                        }
                    }
                }
        }

    override fun getMyOrderDetails(
        orderId: String,
        headers: HashMap<String, String>,
        orderPurchaseType: String?
    ): Flow<Result<MyOrderDetails, ApiError>> =
        flow {
            myOrdersDataSource.getOrderDetails(orderId, headers, orderPurchaseType)
                .let {
                    when (it) {
                        is Success -> {
                            // The mapping runs inside the flow without a try/catch, so an
                            // exception from the mapper reaches the collector as an exception
                            // rather than as a Failure.
                            emit(Success(myOrderDetailsDataMapper.map(it.value)))
                        }

                        is Failure -> {
                            emit(it)
                        }
                    }
                }
        }

    override fun changeAddress(
        orderId: String,
        headers: HashMap<String, String>,
        addressChangeBody: AddressChangeBody
    ): Flow<Result<MyOrderDetails, ApiError>> =
        flow {
            myOrdersDataSource.changeAddress(orderId, headers, addressChangeBody)
                .let {
                    when (it) {
                        is Success -> {
                            // This uses the same mapper as getMyOrderDetails, so the
                            // address-change response comes back in the same MyOrderDetails shape
                            // as a details fetch.
                            emit(Success(myOrderDetailsDataMapper.map(it.value)))
                        }

                        is Failure -> {
                            emit(it)
                        }
                    }
                }
        }
}
