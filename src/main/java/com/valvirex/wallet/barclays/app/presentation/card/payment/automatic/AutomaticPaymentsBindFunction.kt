/*
 * Wraps FragmentAutoPaymentsBinding.bind as a function object that turns an inflated View into its
 * generated view binding.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.automatic

import android.view.View
import com.valvirex.wallet.barclays.databinding.FragmentAutoPaymentsBinding

private object AutomaticPaymentsBindFunction : (View) -> FragmentAutoPaymentsBinding {
    override fun invoke(view: View) = FragmentAutoPaymentsBinding.bind(view)
}
