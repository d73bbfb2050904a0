/*
 * Turns already-built product detail models from a flow into view model updates. A non-null
 * success is stored and bound for the product and color. A null value or error code 1051 sets
 * completion and then out-of-stock state. Any other failure goes to handleFailure, whose retry
 * action reloads the product detail with the view model's refresh context. Checkout state returns
 * to Idle afterwards, except when a null value returns early.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import result.ApiError
import result.Failure
import result.Result
import result.Success
import viewstate.CheckoutViewState
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductDetailState

/**
 * Handles collection for product model
 */
internal class ProductModelCollector(
    private val viewModel: ProductDetailViewModel,
    private val productId: String,
    private val colorId: String,
    private val sizeId: String,
    private val styleId: String
) : FlowCollector<Result<ProductDetailModel, ApiError>> {
    override suspend fun emit(value: Result<ProductDetailModel, ApiError>) {
        handleProductModel(value)
    }

    private suspend fun handleProductModel(result: Result<ProductDetailModel, ApiError>) {
        when (result) {
            is Success -> {
                if (result.value != null) {
                    viewModel.productDetailModel.value = result.value
                    // The !! relies on the null check just above.
                    viewModel.bindProductDetail(result.value!!, productId, colorId)
                } else {
                    viewModel.productDetailState.value = ProductDetailState.OnCompleted
                    viewModel.productDetailState.value = ProductDetailState.OnProductOutOfStock
                    return
                }
            }
            is Failure -> {
                // Error code 1051 is treated as out of stock
                if (result.error.code == 1051) {
                    viewModel.productDetailState.value = ProductDetailState.OnCompleted
                    viewModel.productDetailState.value = ProductDetailState.OnProductOutOfStock
                } else {
                    viewModel.handleFailure(result.error) {
                        viewModel.refreshProductDetail(sizeId, styleId, productId, viewModel.refreshContext, colorId)
                    }
                }
            }
        }
        viewModel.checkoutViewState.value = CheckoutViewState.Idle
    }
}
