/*
 * A ViewModel factory that builds a TransactionsViewModel from the fragment's transactionsGateway.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import transactions.ui.TransactionsViewModel

class TransactionsViewModelFactory(val fragment: CreditCardSummaryFragment) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // transactionsGateway is read from the fragment when create runs, and modelClass is not
        // checked.
        val viewModel = TransactionsViewModel(fragment.transactionsGateway)
        return viewModel as T
    }

}
