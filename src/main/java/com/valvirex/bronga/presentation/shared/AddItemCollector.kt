/*
 * Collects cart results for saving a bag item for later or removing it. Each result goes to the
 * view model, and on success it also publishes a banner or navigation event and then refreshes
 * saved items.
 */
package com.valvirex.bronga.presentation.shared

import result.ApiError
import result.Result
import result.Success
import com.valvirex.bronga.domain.home.buy.cart.model.CartData
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel
import kotlinx.coroutines.flow.FlowCollector

internal class AddItemCollector(
    private val model: BagViewModel,
    private val saveForLater: Boolean,
    private val item: MyBagUIModel.MyBagUIProductItem,
    private val showMessage: Boolean
) : FlowCollector<Result<CartData, ApiError>> {
    override suspend fun emit(value: Result<CartData, ApiError>) {
        handleCartResult(value)
    }

    suspend fun handleCartResult(it: Result<CartData, ApiError>) {
        // The block given here saves or removes the item; handleCartResult decides when it runs.
        model.handleCartResult(it, null) {
            if (saveForLater) model.saveForLater(item) else model.removeItem(item, showMessage, false)
        }
        // A failure reaches only handleCartResult; exactly one of the two events below is set on
        // success.
        if (it is Success) {
            if (saveForLater) {
                model.bannerStateEvents.value = BagViewModel.BagNavigationEvent.ItemSavedState(item, showMessage)
            }
            if (!saveForLater) {
                model.bagNavigationState.value = BagViewModel.BagNavigationEvent.ItemRemoved(item)
            }
            model.handleSavedItemsResult(it)
        }
    }
}
