/*
 * Turns product detail results from a flow into view model updates. A success is mapped with the
 * view model's mapper and options, and a non-null model is stored and bound. A null mapping, or a
 * failure counted as out of stock, sets completion and then out-of-stock state. Other failures go
 * to handleFailure, with a stock refresh as the retry action. Checkout state is reset to Idle on
 * every path except a null mapping.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import result.ApiError
import result.Failure
import result.Result
import result.Success
import viewstate.CheckoutViewState
import kotlinx.coroutines.flow.FlowCollector
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductDetailCapiModel
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductDetailState

/**
 * Handles collection for product detail
 */
internal class ProductDetailCollector(
    private val viewModel: ProductDetailViewModel,
    private val productId: String,
    private val colorId: String,
    private val sizeId: String,
    private val styleId: String
) : FlowCollector<Result<ProductDetailCapiModel, ApiError>> {
    override suspend fun emit(value: Result<ProductDetailCapiModel, ApiError>) {
        handleProductDetail(value)
    }

    private suspend fun handleProductDetail(result: Result<ProductDetailCapiModel, ApiError>) {
        when (result) {
            is Success -> {
                // The mapper may return null, which is handled the same way as an out-of-stock
                // product.
                val model = viewModel.productDetailMapper.toProductDetailModel(result.value, viewModel.mapperOptions)
                if (model != null) {
                    viewModel.productDetailModel.value = model
                    viewModel.bindProductDetail(model, productId, colorId)
                } else {
                    // These are set in this order, and the return skips the Idle reset at the end.
                    viewModel.productDetailState.value = ProductDetailState.OnCompleted
                    viewModel.productDetailState.value = ProductDetailState.OnProductOutOfStock
                    return
                }
            }
            is Failure -> {
                // Error code 1051, or a message naming the size, is treated as out of stock
                if (result.error.code != 1051 &&
                    result.error.message?.contains(sizeId) != true) {
                    viewModel.handleFailure(result.error) {
                        viewModel.refreshStock(styleId, sizeId, productId, colorId)
                    }
                } else {
                    viewModel.productDetailState.value = ProductDetailState.OnCompleted
                    viewModel.productDetailState.value = ProductDetailState.OnProductOutOfStock
                }
            }
        }
        viewModel.checkoutViewState.value = CheckoutViewState.Idle
    }
}
