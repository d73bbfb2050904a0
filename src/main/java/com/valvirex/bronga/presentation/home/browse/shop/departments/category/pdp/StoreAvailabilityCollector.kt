/*
 * Records store availability results on the view model and then signals a pickup selection change.
 * On success it stores the availability and selects pickup when the view model reports that pickup
 * is available. On failure it stores an empty availability. In both cases an OnSelectionChanged
 * state for the pickup option is set last.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import result.ApiError
import result.Failure
import result.Result
import result.Success
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.bopis.model.StoreAvailability
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.PersonalizationOption
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductDetailState

/**
 * Handles collection for store availability
 */
internal class StoreAvailabilityCollector(
    private val viewModel: ProductDetailViewModel
) : FlowCollector<Result<StoreAvailability, ApiError>> {
    override suspend fun emit(value: Result<StoreAvailability, ApiError>) {
        handleStoreAvailability(value)
    }

    private suspend fun handleStoreAvailability(result: Result<StoreAvailability, ApiError>) {
        when (result) {
            is Success -> {
                // Stored before isPickupAvailable is called, so that check runs with the new
                // result already in place.
                viewModel.storeAvailability = result.value
                if (viewModel.isPickupAvailable()) {
                    viewModel.setPickupSelected(true)
                }
            }
            is Failure -> {
                viewModel.storeAvailability = StoreAvailability(emptyList())
            }
        }
        viewModel.productDetailState.setValue(
            ProductDetailState.OnSelectionChanged(setOf(PersonalizationOption.PickupOption))
        )
    }
}
