/*
 * Reports a successful card update by passing true to the optional callback, and does nothing when
 * that callback is null; the collector argument is not used.
 */
package com.valvirex.bronga.presentation.home.buy.checkout

import result.ApiError
import result.Result
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes true to the optional callback.
 */
class CardUpdateSuccessAction(
    private val callback: ((Boolean) -> Unit)?
) {
    
    suspend operator fun invoke(collector: FlowCollector<Result<Checkout, ApiError>>) {
        callback?.invoke(true)
    }
}
