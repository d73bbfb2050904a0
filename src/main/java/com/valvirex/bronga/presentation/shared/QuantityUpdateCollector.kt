/*
 * Collects the cart result of a quantity change and gives the view model a block that applies the
 * new quantity. A successful change to zero also sets an item-saved banner.
 */
package com.valvirex.bronga.presentation.shared

import result.ApiError
import result.Result
import result.Success
import com.valvirex.bronga.domain.home.buy.cart.model.CartData
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel
import kotlinx.coroutines.flow.FlowCollector

internal class QuantityUpdateCollector(
    private val model: BagViewModel,
    private val quantity: Int,
    private val item: MyBagUIModel.MyBagUIProductItem
) : FlowCollector<Result<CartData, ApiError>> {
    override suspend fun emit(value: Result<CartData, ApiError>) {
        handleQuantityResult(value)
    }

    suspend fun handleQuantityResult(it: Result<CartData, ApiError>) {
        model.handleCartResult(it, null) {
            model.updateQuantity(item, quantity)
        }

        // For example, Success with quantity 0 sets the banner, while Success with quantity 2, or
        // any failure, does not.
        if (it is Success && quantity == 0) {
            model.bannerStateEvents.value = BagViewModel.BagNavigationEvent.ItemSavedState(item, false)
        }
    }
}
