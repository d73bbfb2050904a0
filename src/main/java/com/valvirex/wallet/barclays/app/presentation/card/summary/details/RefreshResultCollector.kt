/*
 * Reacts to every refresh Result by setting typeClickStatus to ChatButton through setValueSafely.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import com.valvirex.wallet.barclays.domain.utils.error.Error
import kotlinx.coroutines.flow.FlowCollector
import result.Result
import app.util.setValueSafely

/**
 * Collects each result of the flow.
 * Updates the type click status.
 */
internal class RefreshResultCollector(
    private val model: CreditCardDetailsViewModel
) : FlowCollector<Result<Unit, Error>> {
    override suspend fun emit(value: Result<Unit, Error>) {
        handleRefresh(value)
    }

    private fun handleRefresh(value: Result<Unit, Error>) {
        // The value is never read, so a Success and a Failure both set the same ChatButton status.
        model.typeClickStatus.setValueSafely(CreditCardDetailsViewModel.TypeClickStatus.ChatButton)
    }
}
