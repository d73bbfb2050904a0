package com.valvirex.wallet.barclays.app.presentation.card.transactions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import transactions.ui.TransactionsViewModel

/**
 * Factory for the view model that provides dependencies needed from the 'Fragment'.
 */
class SearchViewModelFactory(private val fragment: SearchTransactionsFragment) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored and a TransactionsViewModel is always built; the unchecked cast holds
     * only for that type.
     */
    override fun <U : ViewModel> create(modelClass: Class<U>): U {
        @Suppress("unchecked_cast")
        return TransactionsViewModel(SearchTransactionsFragment.searchDependencies(fragment)) as U
    }
}
