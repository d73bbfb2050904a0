/*
 * Function object that turns an inflated view into its transactions-by-month binding.
 */
package com.valvirex.wallet.barclays.app.presentation.card.transactions

import android.view.View
import com.valvirex.wallet.barclays.databinding.FragmentTransactionsByMonthBinding

/**
 * Binds a [FragmentTransactionsByMonthBinding] to the given view.
 */
internal object TransactionsListBindingFunction : (View) -> FragmentTransactionsByMonthBinding {
    /**
     * The generated bind fails when the view is missing views the layout requires.
     */
    override fun invoke(contentView: View): FragmentTransactionsByMonthBinding {
        return FragmentTransactionsByMonthBinding.bind(contentView)
    }
}
