package com.valvirex.wallet.barclays.app.presentation.card.summary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common.DefaultSpannableFactory
import cardsummary.domain.CardSummaryUseCase
import cardsummary.ui.CardSummaryViewModel

class CardSummaryViewModelFactory(private val fragment: CreditCardSummaryFragment) :
    ViewModelProvider.Factory {
    /**
     * modelClass is ignored and every request gets a new CardSummaryViewModel, so asking for
     * another type fails at the caller's cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var cardSummaryViewModel =
            CardSummaryViewModel(delegate = fragment.summaryDelegate, cardSummaryUseCase = CardSummaryUseCase(
                fragment.cardDetailsGateway, DefaultSpannableFactory()
            )
        )
        return cardSummaryViewModel as T
    }
}
