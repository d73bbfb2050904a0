/*
 * A ViewModel factory that builds a CreditCardDetailsViewModel from four held dependencies plus
 * values read from the summary fragment. ViewModelProvider calls create only when no model is yet
 * stored for the key and reuses the stored one afterwards. Fragment values are therefore fixed at
 * that first call.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import card.details.gateway.CardDetailsGateway
import card.transactions.gateway.CardTransactionsGateway
import barclays.wallet.TapAndPayWalletRepository
import com.valvirex.wallet.barclays.app.presentation.card.summary.details.CreditCardDetailsViewModel
import wallet.payment.sso.ExternalAccountUseCase

/**
 * The dependencies are passed through unchanged, but each lands in a parameter with a different
 * name. For example, cardDetailsGateway becomes digitalWalletsUseCase, so keep the create mapping
 * in step when changing them.
 */
class CreditCardDetailsViewModelFactory(
    private val cardDetailsGateway: CardDetailsGateway,
    private val cardTransactionsGateway: CardTransactionsGateway,
    private val externalAccountUseCase: ExternalAccountUseCase,
    private val tapAndPayWalletRepository: TapAndPayWalletRepository,
    private val fragment: CreditCardSummaryFragment
) : ViewModelProvider.Factory {

    /**
     * modelClass is not checked. A CreditCardDetailsViewModel is returned for any requested type
     * through the unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // accountId and landeTro are read from the fragment when the model is created, not
        // when the factory is built.
        var creditCardDetailsViewModel = CreditCardDetailsViewModel(
            digitalWalletsUseCase = cardDetailsGateway,
            signOutUseCase = cardTransactionsGateway,
            paymentOptionsUseCase = externalAccountUseCase,
            googleWalletUseCase = tapAndPayWalletRepository,
            accountId = fragment.cardDetails.accountId,
            creditCardDetailEventsAnalytics = fragment.landeTro
        )
        return creditCardDetailsViewModel as T
    }
}
