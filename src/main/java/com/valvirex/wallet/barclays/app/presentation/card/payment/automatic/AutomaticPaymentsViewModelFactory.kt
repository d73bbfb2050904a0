/*
 * Builds the fragment's AutomaticPaymentViewModel from its use case, the holder returned by
 * createSubscriptionStateHolder, and new mapper instances.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.automatic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import payment.automatic.AutomaticPaymentsConfirmationMapper
import statusmapper.AutomaticPaymentResponseMapper
import app.payment.subscription.SubscriptionOptionsMapper
import automaticpayment.viewmodel.AutomaticPaymentViewModel

internal class AutomaticPaymentsViewModelFactory(
    private val fragment: AutomaticPaymentsFragment
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored and every request gets an AutomaticPaymentViewModel cast to T, so this
     * factory should be requested only for that class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) =
        AutomaticPaymentViewModel(
            fragment.automaticPaymentUseCase,
            fragment.createSubscriptionStateHolder(),
            SubscriptionOptionsMapper(),
            AutomaticPaymentsConfirmationMapper(),
            AutomaticPaymentResponseMapper()
        ) as T
}
