/*
 * Shows the confirmation of a scheduled automatic payment: a toolbar with a close button and a
 * summary line built from the nav args. When an amount is present, the amount template is used;
 * otherwise the balance template is used. Both are HTML-formatted string resources rendered
 * through Html.fromHtml.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.automatic

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valvirex.wallet.barclays.R
import com.valvirex.wallet.barclays.databinding.FragmentAutomaticPaymentsConfirmationBinding
import confirmation.AutomaticPaymentsConfirmationFragmentArgs
import app.util.setupToolbar
import ui.viewbinding.viewBinding

class AutomaticPaymentsConfirmationFragment : Fragment(R.layout.fragment_automatic_payments_confirmation) {

    @Suppress("UNUSED_PRIVATE_PROPERTY")
    private var navController: NavController? = null

    private val binding by viewBinding(FragmentAutomaticPaymentsConfirmationBinding::bind)

    private val viewModelLazy = navArgs<AutomaticPaymentsConfirmationFragmentArgs>()

    private val viewModel get() = viewModelLazy.value

    private fun updateAmountText() {
        // Any amount other than null or the exact text "0.0" counts as set. For example, "25.50"
        // picks the amount template, while "0.0" or a missing amount falls back to the balance
        // template, which leaves out the amount.
        if (viewModel.amount != null && viewModel.amount != "0.0") {
            binding.bottomText.text = Html.fromHtml(
                context?.resources?.getString(
                    R.string.automatic_payments_amount,
                    viewModel.amount,
                    viewModel.bankAccountNick,
                    viewModel.paymentDue
                )
            )
        } else {
            // Null nick and due date are replaced by empty strings, so this template never shows
            // the text null.
            binding.bottomText.text = Html.fromHtml(
                context?.resources?.getString(
                    R.string.automatic_payments_balance,
                    viewModel.bankAccountNick ?: "",
                    viewModel.paymentDue ?: ""
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(
            binding.toolbar.toolbarBarclays,
            getString(R.string.toolbar_schedule_payment_confirmation),
            withCloseButton = true
        )
        updateAmountText()
        navController = findNavController()
    }
}
