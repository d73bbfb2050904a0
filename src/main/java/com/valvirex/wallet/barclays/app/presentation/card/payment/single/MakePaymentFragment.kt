/*
 * Screen for a one-time card payment. It shows the balance and the bank account from
 * MakePaymentViewModel.options, and renders each MakePaymentViewModel.State into the loader, the
 * button, the error text and the confirmation text. The typed amount is sent as raw text, and all
 * validation happens in the view model. A factory can be injected; without one, the companion
 * factory builds the view model from the app container's Retrofit.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.single

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.payment2.PaymentOptionsApi
import app.payment2.PaymentOptionsRepositoryImpl
import app.ui.PriceFormatter
import com.valvirex.bronga.R
import com.valvirex.bronga.config.AppContainer
import com.valvirex.wallet.barclays.databinding.FragmentMakePaymentBinding
import payment.OneTimePaymentItemResponseMapper
import payments.onetime.OneTimePaymentApi
import payments.onetime.OneTimePaymentRepository
import retrofit2.Retrofit

/** Pays an amount toward the store card's balance from the bank account on file, and shows the confirmation. */
class MakePaymentFragment(
    private val viewModelFactory: ViewModelProvider.Factory? = null,
) : Fragment() {

    private var binding: FragmentMakePaymentBinding? = null
    /**
     * This lambda runs only when the view model is first created, so requireContext is called
     * after the fragment is attached.
     */
    private val viewModel: MakePaymentViewModel by viewModels {
        viewModelFactory ?: factory(AppContainer.getInstance(requireContext()).retrofit())
    }
    private val accountId: String get() = MakePaymentArgumentsProducer(this).invoke().getString("accountId").orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentMakePaymentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        binding.submitButton.setText(R.string.card_payment_submit)
        binding.submitButton.setOnClickListener { viewModel.pay(accountId, binding.amountInput.text.toString()) }
        viewModel.options.observe(viewLifecycleOwner) { options ->
            binding.currentBalanceValue.text = PriceFormatter.format(options.currentBalance)
            binding.bankAccountText.text = options.bankAccount?.let {
                // Labels the account by its nickname, else its last four digits, else its id. With
                // no account the text is empty.
                getString(R.string.card_payment_from, it.nickname ?: it.lastFour ?: it.bankAccountId)
            }.orEmpty()
        }
        viewModel.state.observe(viewLifecycleOwner) { state -> render(binding, state) }
        // Loads only on a fresh start. A recreated view gets the retained values again from
        // LiveData.
        if (savedInstanceState == null) viewModel.loadOptions(accountId)
    }

    private fun render(binding: FragmentMakePaymentBinding, state: MakePaymentViewModel.State) {
        // The button is disabled while Sending and after Confirmed, so the same screen state can't
        // send a confirmed payment again.
        binding.loader.isVisible = state == MakePaymentViewModel.State.Sending
        binding.submitButton.isEnabled = state != MakePaymentViewModel.State.Sending && state !is MakePaymentViewModel.State.Confirmed
        // Idle, Sending and Confirmed clear the error text. A Failed state without a message falls
        // back to the generic string.
        binding.errorText.text = when (state) {
            MakePaymentViewModel.State.InvalidAmount -> getString(R.string.card_payment_invalid_amount)
            MakePaymentViewModel.State.NoBankAccount -> getString(R.string.card_payment_no_bank_account)
            is MakePaymentViewModel.State.Rejected -> getString(R.string.card_payment_rejected, state.reason)
            is MakePaymentViewModel.State.Failed -> state.message ?: getString(R.string.card_payment_failed)
            else -> ""
        }
        binding.confirmationText.text = (state as? MakePaymentViewModel.State.Confirmed)?.let {
            getString(R.string.card_payment_confirmed, it.amount, it.paymentDate, it.confirmationNumber)
        }.orEmpty()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Each initializer call builds new repositories over the given Retrofit.
         */
        fun factory(retrofit: Retrofit): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                MakePaymentViewModel(
                    PaymentOptionsRepositoryImpl(retrofit.create(PaymentOptionsApi::class.java)),
                    OneTimePaymentRepository(retrofit.create(OneTimePaymentApi::class.java), OneTimePaymentItemResponseMapper()),
                )
            }
        }
    }
}
