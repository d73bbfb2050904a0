/*
 * A ViewModel factory that builds a CardSummaryViewModel from the fragment's use case and a new
 * CreditCardSummaryUiMapper.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cardsummary.ui.CardSummaryViewModel
import mapper.CreditCardSummaryUiMapper

class CardSummaryViewModelFactory(private val fragment: CreditCardSummaryFragment) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted. Every request yields a CardSummaryViewModel, and
        // fragment.useCase is read only when create runs.
        var cardSummaryViewModel =
            CardSummaryViewModel(cardSummaryUseCase = fragment.useCase, creditCardSummaryUiMapper = CreditCardSummaryUiMapper())
        return cardSummaryViewModel as T
    }
}
