/*
 * Reports a failed card update by passing false to the optional callback, and does nothing when
 * that callback is null; the collector and throwable are not used.
 */
package com.valvirex.bronga.presentation.home.buy.checkout

import result.ApiError
import result.Result
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes false to the optional callback.
 */
class CardUpdateErrorAction(
    private val callback: ((Boolean) -> Unit)?
) {
    
    suspend operator fun invoke(collector: FlowCollector<Result<Checkout, ApiError>>, e: Throwable) {
        callback?.invoke(false)
    }
}
