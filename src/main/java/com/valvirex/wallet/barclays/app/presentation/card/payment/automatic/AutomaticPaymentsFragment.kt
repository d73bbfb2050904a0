/*
 * Screen for an account's automatic payment. It loads the bank accounts, the day options and the
 * current status through AutomaticPaymentViewModel, fills two spinners and an amount field, and
 * submits or cancels. The status may arrive before or after the spinner adapters, so showStatus
 * runs again whenever either adapter is set, once a status has been seen. Confirmation and
 * cancellation results go to the onSetNavigation callback when one is given, otherwise to the
 * navigation graph. The view binding exists only between onCreateView and onDestroyView, and each
 * method that touches views returns early without it.
 */
package com.valvirex.wallet.barclays.app.presentation.card.payment.automatic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.payment2.PaymentOptionsApi
import app.payment2.PaymentOptionsRepositoryImpl
import app.ui.PriceFormatter
import automaticpayment.viewmodel.AutomaticPaymentViewModel
import automaticusecase.AutomaticPaymentUseCase
import barclays.subscription.AutomaticPaymentService
import barclays.subscription.PaymentSubscriptionRepository
import com.valvirex.bronga.R
import com.valvirex.bronga.config.AppContainer
import com.valvirex.wallet.barclays.app.presentation.card.payment.automatic.AutomaticPaymentsBottomSheetFragment.SubscriptionStatus
import com.valvirex.wallet.barclays.app.presentation.card.payment.automatic.model.AutomaticPaymentsConfirmationModel
import com.valvirex.wallet.barclays.app.presentation.card.payment.automatic.model.AutomaticPaymentsStatus
import com.valvirex.wallet.barclays.app.presentation.card.payment.automatic.model.NavigationConfirmationModel
import com.valvirex.wallet.barclays.app.presentation.card.payment.options.PaymentOptionsItemsModel
import com.valvirex.wallet.barclays.databinding.FragmentAutoPaymentsBinding
import confirmation.AutomaticPaymentsConfirmationFragmentArgs
import optionsusecase.SubscriptionOptionsUseCase
import retrofit2.Retrofit

/**
 * Sets up, changes or cancels the card's automatic payment: an amount, how many days before the
 * due date it is paid and the bank account it is paid from. A new one goes on to the confirmation.
 */
class AutomaticPaymentsFragment(
    private val onSetNavigation: ((SubscriptionStatus) -> Unit)? = null,
    private val retrofit: Retrofit? = null,
) : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Null means there is no view, so observers
     * and click paths check it first.
     */
    private var binding: FragmentAutoPaymentsBinding? = null
    private val viewModel: AutomaticPaymentViewModel by viewModels { AutomaticPaymentsViewModelFactory(this) }
    /**
     * Re-read from the fragment arguments on every access. A missing key gives an empty id rather
     * than an exception.
     */
    private val accountId: String get() = AutomaticPaymentsArgumentsProvider(this).invoke().getString("accountId").orEmpty()
    /**
     * Uses the constructor's Retrofit when given, otherwise the app container's. Because of
     * requireContext, reading this while the fragment is detached throws.
     */
    private val client: Retrofit get() = retrofit ?: AppContainer.getInstance(requireContext()).retrofit()

    /**
     * Built once, on first access, from whichever Retrofit client supplies.
     */
    val automaticPaymentUseCase: AutomaticPaymentUseCase by lazy {
        AutomaticPaymentUseCase(PaymentSubscriptionRepository(client.create(AutomaticPaymentService::class.java)))
    }

    /**
     * Kept in the same order as the bank spinner's adapter, so a spinner position indexes straight
     * into it.
     */
    private var bankAccounts: List<PaymentOptionsItemsModel> = emptyList()
    private var status: AutomaticPaymentsStatus? = null
    /**
     * False until the first showStatus call. It lets the adapter observers tell "no status yet"
     * apart from "no automatic payment" (status null).
     */
    private var statusLoaded = false
    /**
     * True after a cancellation until a non-null status arrives. While status is null, it picks
     * the "cancelled" wording over "none".
     */
    private var cancelled = false
    /**
     * Due date from the configuration flow, passed on to the confirmation. It stays null if a
     * confirmation comes first.
     */
    private var dueDate: String? = null

    /**
     * Builds a fresh use case on each call.
     */
    fun createSubscriptionStateHolder(): SubscriptionOptionsUseCase =
        SubscriptionOptionsUseCase(PaymentOptionsRepositoryImpl(client.create(PaymentOptionsApi::class.java)))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentAutoPaymentsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        binding.submitButton.setText(R.string.card_auto_payments_submit)
        binding.cancelButton.setText(R.string.card_auto_payments_cancel)
        // Cancel becomes visible only once showStatus finds an existing automatic payment.
        binding.cancelButton.isVisible = false
        binding.submitButton.setOnClickListener { submit() }
        binding.cancelButton.setOnClickListener {
            // The result of this request comes back through getCancelRequestedFlow, which is
            // observed below.
            viewModel.showSubmitProgress()
            viewModel.submitPayment(accountId)
        }
        val showLoader = AutomaticPaymentsLoaderFunction(this)
        viewModel.getProgressVisibleFlow().observe(viewLifecycleOwner) { showLoader(it) }
        viewModel.getPaymentOptionsFlow().observe(viewLifecycleOwner) { options ->
            bankAccounts = options
            binding.bankAccountSpinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, options.map { it.nameMethod })
            // Re-applies the last status so that the bank selection and the bank name use the new
            // list.
            if (statusLoaded) showStatus(status)
        }
        viewModel.getDaysBeforeDueDateOptionsFlow().observe(viewLifecycleOwner) { days ->
            binding.daysSpinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, days)
            if (statusLoaded) showStatus(status)
        }
        viewModel.getConfigurationFlow().observe(viewLifecycleOwner) { dueDate = it.dueDate }
        viewModel.getAutomaticPaymentStatusFlow().observe(viewLifecycleOwner) { current: AutomaticPaymentsStatus? -> showStatus(current) }
        viewModel.getConfirmationFlow().observe(viewLifecycleOwner) { confirmed -> onConfirmed(confirmed) }
        // Only a true value counts. The screen is marked cancelled before showStatus(null), so the
        // text reads as cancelled, and then the host is told.
        viewModel.getCancelRequestedFlow().observe(viewLifecycleOwner) { cancelled ->
            if (cancelled == true) {
                this.cancelled = true
                showStatus(null)
                onSetNavigation?.invoke(SubscriptionStatus.OnCancel)
            }
        }
        viewModel.getRetryFlow().observe(viewLifecycleOwner) { binding.errorText.setText(R.string.card_auto_payments_failed) }
        viewModel.errorEvents.observe(viewLifecycleOwner) { binding.errorText.setText(R.string.card_auto_payments_failed) }
        // Loads only on a fresh start. After recreation the view model keeps its data, and the
        // observers above receive the latest values again.
        if (savedInstanceState == null) {
            viewModel.loadSubscriptionOptions(accountId)
            viewModel.loadAutomaticPaymentStatus(accountId)
        }
    }

    fun showLoader(loading: Boolean) {
        binding?.loader?.isVisible = loading
    }

    /**
     * Records the status, toggles Cancel and the submit label, and writes the summary text. For an
     * active payment it also preloads the form.
     */
    private fun showStatus(current: AutomaticPaymentsStatus?) {
        val binding = binding ?: return
        status = current
        statusLoaded = true
        if (current != null) cancelled = false
        binding.cancelButton.isVisible = current != null
        binding.submitButton.setText(if (current == null) R.string.card_auto_payments_submit else R.string.card_auto_payments_update)
        binding.statusText.text = current?.let { active ->
            val bank = bankAccounts.firstOrNull { it.bankAccountId == active.bankAccountId }?.nameMethod ?: active.bankAccountId
            getString(R.string.card_auto_payments_active, PriceFormatter.format(active.amount ?: 0.0),
                viewModel.getDaysBeforeDueDateOption(active.daysBeforeDueDateToProcess), bank)
        } ?: getString(if (cancelled) R.string.card_auto_payments_cancelled else R.string.card_auto_payments_none)
        if (current != null) {
            binding.amountInput.setText(current.amount?.toString().orEmpty())
            // The position is clamped into the adapter: with 4 day options and a stored value of
            // 7, position 3 is selected. With no adapter yet, nothing is selected.
            val days = binding.daysSpinner.adapter?.count ?: 0
            if (days > 0) binding.daysSpinner.setSelection(current.daysBeforeDueDateToProcess.coerceIn(0, days - 1))
            // This is -1 when the account isn't in the list, which leaves the spinner where it
            // was.
            val bank = bankAccounts.indexOfFirst { it.bankAccountId == current.bankAccountId }
            if (bank >= 0) binding.bankAccountSpinner.setSelection(bank)
        }
    }

    /**
     * Validates the form, then sends a CUSTOM amount with the UPDATE action.
     */
    private fun submit() {
        val binding = binding ?: return
        val amount = binding.amountInput.text.toString().trim().toDoubleOrNull()
        val bank = bankAccounts.getOrNull(binding.bankAccountSpinner.selectedItemPosition)
        // An empty bank list also lands here and shows the invalid-amount message.
        if (amount == null || amount <= 0.0 || bank == null) {
            binding.errorText.setText(R.string.card_auto_payments_invalid_amount)
            return
        }
        binding.errorText.text = ""
        viewModel.showSubmitProgress()
        viewModel.submitAutomaticPayment(
            accountId = accountId,
            amount = amount,
            paymentOptionType = SubscriptionPaymentAmount.CUSTOM.name,
            daysBeforeDueDateToProcess = viewModel.getDaysBeforeDueDateOption(binding.daysSpinner.selectedItemPosition),
            paymentOption = bank,
            action = UPDATE_ACTION,
        )
    }

    /**
     * An UPDATE result refreshes the status and stops. Any other action is treated as a new
     * payment and goes on to the confirmation.
     */
    private fun onConfirmed(confirmed: AutomaticPaymentsConfirmationModel.AutomaticPaymentsConfirmationSucess) {
        val navigation = NavigationConfirmationModel(confirmed.bankAccountNick, confirmed.amount?.toString(), dueDate, accountId)
        if (confirmed.action == UPDATE_ACTION) {
            viewModel.loadAutomaticPaymentStatus(accountId)
            onSetNavigation?.invoke(SubscriptionStatus.OnUpdate)
            return
        }
        val handler = onSetNavigation
        if (handler != null) {
            handler(SubscriptionStatus.OnCreate(navigation))
        } else {
            val args = AutomaticPaymentsConfirmationFragmentArgs(navigation.amount, navigation.bankAccountNick, navigation.paymentDue, accountId)
            // findNavController throws when the fragment is outside a NavHost, and runCatching
            // turns that into no navigation.
            runCatching { findNavController() }.getOrNull()
                ?.navigate(R.id.automatic_payments_confirmation_fragment, args.toBundle())
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private companion object {
        /**
         * Compared with the confirmation's action to choose between refreshing and navigating.
         */
        const val UPDATE_ACTION = "UPDATE"
    }
}
