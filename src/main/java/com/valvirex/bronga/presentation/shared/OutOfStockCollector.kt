/*
 * Collects the cart result for out-of-stock items. It hands the view model a block that drops
 * those items, then clears authenticatedFlag.
 */
package com.valvirex.bronga.presentation.shared

import result.ApiError
import result.Result
import com.valvirex.bronga.domain.home.buy.cart.model.CartData
import com.valvirex.bronga.domain.home.buy.cart.model.OutOfStockItem
import kotlinx.coroutines.flow.FlowCollector

internal class OutOfStockCollector(
    private val model: BagViewModel,
    private val outOfStockItems: List<OutOfStockItem>
) : FlowCollector<Result<CartData, ApiError>> {
    override suspend fun emit(value: Result<CartData, ApiError>) {
        handleOutOfStockResult(value)
    }

    suspend fun handleOutOfStockResult(result: Result<CartData, ApiError>) {
        model.handleCartResult(result, null) {
            model.removeOutOfStockItems(outOfStockItems)
        }

        // This runs for success and failure alike, after handleCartResult returns.
        model.authenticatedFlag.postValue(false)
    }
}
