/*
 * Function object that turns an inflated view into its search-transactions binding.
 */
package com.valvirex.wallet.barclays.app.presentation.card.transactions

import android.view.View
import com.valvirex.wallet.barclays.databinding.FragmentSearchTransactionsBinding

/**
 * Binds a [FragmentSearchTransactionsBinding] to the given view.
 */
internal object SearchBindingFunction : (View) -> FragmentSearchTransactionsBinding {
    /**
     * The generated bind fails if the view lacks the layout's required views.
     */
    override fun invoke(contentView: View): FragmentSearchTransactionsBinding {
        return FragmentSearchTransactionsBinding.bind(contentView)
    }
}
