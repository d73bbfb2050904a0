/*
 * Shows one card's summary and wires its buttons to navigation destinations or to the details view
 * model. The screen's arguments come from CreditCardSummaryArgumentsProducer and are read again on
 * each access. When the view is created, the loader is shown and a coroutine reloads the session's
 * cards. Only when that list holds this card's id is the summary view model asked for it, and its
 * cardSummary observer fills the figures and hides the loader. The toolbar observer builds the
 * menu arguments that the card menu button hands to MainActivityLauncher. Dependencies not given
 * to the constructor come from AppDependencies or AppContainer.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import android.widget.Toast
import app.navigation.CardMenuArgs
import app.payment2.PaymentOptionsApi
import barclays.cards.MainActivityLauncher
import app.payment2.PaymentOptionsRepositoryImpl
import barclays.session.BarclaysSessionRepository
import barclays.wallet.TapAndPayWalletRepository
import card.details.gateway.CardDetailsApi
import card.details.gateway.CardDetailsGateway
import card.transactions.gateway.CardTransactionsGateway
import com.valvirex.bronga.config.AppContainer
import com.valvirex.wallet.barclays.app.presentation.card.summary.details.CreditCardDetailsViewModel
import com.valvirex.wallet.barclays.app.presentation.card.summary.details.TapAndPayWrapperClient
import landetro.LandeTro
import landetro.LandeTroImpl
import retrofit2.Retrofit
import wallet.payment.sso.ExternalAccountUseCase
import wallet.sso.SsoUrlMapper
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.core.AppDependencies
import barclays.session.BarclaysSessionPreferences
import cardsummary.domain.CardSummaryUseCase
import cardsummary.ui.CardSummaryViewModel
import com.valvirex.bronga.R
import com.valvirex.wallet.barclays.app.presentation.card.summary.model.QuickBarOption
import com.valvirex.wallet.barclays.databinding.FragmentCreditCardSummaryBinding
import kotlinx.coroutines.launch
import usecase.TransactionsUseCase
import com.valvirex.wallet.barclays.app.presentation.card.transactions.TransactionsListFragment

/**
 * One store card: its name and last digits, current balance, available credit and when the next
 * payment is due, with the way to make a payment.
 */
class CreditCardSummaryFragment(
    private val cardSummaryUseCase: CardSummaryUseCase? = null,
    private val session: BarclaysSessionPreferences? = null,
    private val retrofit: Retrofit? = null,
) : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so code running after the view is gone
     * reaches it as null and does nothing.
     */
    private var binding: FragmentCreditCardSummaryBinding? = null
    /**
     * With no use case injected, this asks AppDependencies again on every read.
     */
    val useCase: CardSummaryUseCase get() = cardSummaryUseCase ?: AppDependencies.provideCardSummaryUseCase()
    /**
     * The factory receives this fragment, and the view model is scoped to the fragment, not to its
     * view.
     */
    private val viewModel: CardSummaryViewModel by viewModels { CardSummaryViewModelFactory(this) }

    /**
     * Rebuilt from the producer on every read, so cardId and accountId always reflect the current
     * arguments.
     */
    private val args: Bundle get() = CreditCardSummaryArgumentsProducer(this).invoke()
    /**
     * Empty when the argument is missing, and an empty id never matches a loaded card at the check
     * below.
     */
    private val cardId: String get() = args.getString("cardId").orEmpty()
    /**
     * May be null, and the navigation bundles below pass it on as null.
     */
    private val accountId: String? get() = args.getString("accountId")
    /** The card's transactions, read with the card session. */
    val transactionsGateway: TransactionsUseCase get() = TransactionsListFragment.useCase(this, retrofit)

    /** The card this screen shows, as the card detail pages are asked for it. */
    val cardDetails: CardMenuArgs get() = CardMenuArgs.fromBundle(args)
    /**
     * Stays null until toolbarCardInfo first emits, and until then the card menu opens with
     * cardDetails built from the arguments.
     */
    private var menuArgs: CardMenuArgs? = null
    val landeTro: LandeTro by lazy { LandeTroImpl(AppDependencies.provideAnalyticsService()) }
    /**
     * The injected preferences, or the app-wide ones when none were given.
     */
    private val preferences get() = session ?: AppDependencies.provideBarclaysSessionPreferences()
    /**
     * Calls requireContext when no Retrofit was injected, so it is only usable while the fragment
     * is attached.
     */
    private val client: Retrofit get() = retrofit ?: AppContainer.getInstance(requireContext()).retrofit()

    /** The card's detail and payment-option pages of the issuer, asked for with the card session. */
    private val detailsViewModel: CreditCardDetailsViewModel by viewModels {
        // Runs on the first access to detailsViewModel, which is the observe call in
        // onViewCreated, so requireContext and requireActivity are valid here. The wallet
        // repository takes the last digits from the arguments, not from the toolbar info.
        CreditCardDetailsViewModelFactory(
            CardDetailsGateway(client.create(CardDetailsApi::class.java)),
            CardTransactionsGateway(useCase, preferences),
            ExternalAccountUseCase(
                PaymentOptionsRepositoryImpl(client.create(PaymentOptionsApi::class.java)),
                BarclaysSessionRepository(preferences),
                SsoUrlMapper(requireContext()),
            ),
            TapAndPayWalletRepository(TapAndPayWrapperClient(requireActivity()), cardDetails.cardLastDigits),
            this,
        )
    }

    /**
     * Inflates the layout, keeps the binding for later callbacks and returns its root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentCreditCardSummaryBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        // The three navigation buttons pass the "accountId" argument. The card details and payment
        // options buttons use the account id of CardMenuArgs built from the same arguments, and
        // those two go through detailsViewModel.
        binding.makePaymentButton.setText(R.string.card_payment_title)
        binding.makePaymentButton.setOnClickListener { openMakePayment() }
        binding.transactionsButton.setText(R.string.card_transactions_title)
        binding.transactionsButton.setOnClickListener { open(R.id.transactions_fragment) }
        binding.automaticPaymentsButton.setText(R.string.card_auto_payments_title)
        binding.automaticPaymentsButton.setOnClickListener { open(R.id.automatic_payments_fragment) }
        binding.cardDetailsButton.setText(R.string.card_details_title)
        binding.cardDetailsButton.setOnClickListener { detailsViewModel.fetchCardDetails(cardDetails.accountId) }
        binding.paymentOptionsButton.setText(R.string.card_payment_options_title)
        binding.paymentOptionsButton.setOnClickListener { detailsViewModel.fetchPaymentOptions(cardDetails.accountId) }
        // Every observer is tied to viewLifecycleOwner, so it stops at onDestroyView and is
        // attached again with the next view.
        detailsViewModel.observeProgressVisible().observe(viewLifecycleOwner) { showLoader(it) }
        detailsViewModel.observeUrlModel().observe(viewLifecycleOwner) { openPage(it.url) }
        detailsViewModel.errorEvents.observe(viewLifecycleOwner) {
            // When the error carries no message, a generic "page unavailable" string is shown
            // instead.
            Toast.makeText(requireContext(), it.error.message ?: getString(R.string.card_page_unavailable), Toast.LENGTH_SHORT).show()
        }
        viewModel.toolbarCardInfo.observe(viewLifecycleOwner) { info ->
            binding.toolbarTitle.text = info.cardName
            binding.cardNumber.text = getString(R.string.card_summary_ending_in, info.lastDigits)
            // Keeps the account id from the arguments but takes the digits and the name from the
            // loaded toolbar info.
            menuArgs = CardMenuArgs(cardDetails.accountId, info.lastDigits, cardDisplayName = info.cardName)
        }
        // The card menu (support, policies, sign-out, adding the card to the device wallet) opens in the card wallet's own screen.
        view.findViewById<View>(R.id.cardMenuButton)?.setOnClickListener {
            MainActivityLauncher().apply { setContext(requireContext()) }.launchMainActivity((menuArgs ?: cardDetails).toBundle())
        }
        // Hides the loader shown at the start. A null due date shows the "no payment due" text
        // instead of a date.
        viewModel.cardSummary.observe(viewLifecycleOwner) { summary ->
            showLoader(false)
            binding.currentBalanceValue.text = summary.currentBalance
            binding.availableCreditValue.text = summary.availableCredit
            binding.paymentDueText.text = summary.paymentDueDate?.let { getString(R.string.card_summary_due, it) }
                ?: getString(R.string.card_summary_no_payment_due)
        }
        // Hidden again either by the summary observer or by the else branch below when no summary
        // is asked for.
        showLoader(true)
        viewLifecycleOwner.lifecycleScope.launch {
            // The card is read afresh with the store-card session, so the balance is today's.
            val token = preferences.getAccessToken()
            // A null or empty token skips the request and leaves cards as null. A missing customer
            // id is sent as an empty string.
            val cards = if (token.isNullOrEmpty()) null else useCase.loadCardsBySession(preferences.getCustomerId().orEmpty(), token)
            // For example, if the session lists cards "A" and "B" and cardId is "C", no summary is
            // requested, the loader is hidden and the figures stay blank.
            if (cards?.any { it.id == cardId } == true) viewModel.loadCardSummary(cardId) else showLoader(false)
        }
    }

    /**
     * Does nothing once the view is destroyed, because the binding is null then.
     */
    fun showLoader(show: Boolean) {
        binding?.loader?.isVisible = show
    }

    fun onQuickBarOptionClicked(option: QuickBarOption) {
        // Payment history opens from the card menu.
        when (option) {
            // AUTO_PAY opens automatic payments, PAYMENT_HISTORY does nothing here, and every
            // other option opens the payment screen.
            QuickBarOption.AUTO_PAY -> open(R.id.automatic_payments_fragment)
            QuickBarOption.PAYMENT_HISTORY -> return
            else -> openMakePayment()
        }
    }

    /** The issuer's page opens in the browser; its link is for this one visit. */
    private fun openPage(url: String) {
        // Any exception from startActivity, such as no app handling the link, is dropped without a
        // message.
        runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
    }

    private fun openMakePayment() {
        // findNavController throws when the fragment is not inside a NavHost, and this turns that
        // case into a silent return.
        val controller = runCatching { findNavController() }.getOrNull() ?: return
        // Passes both ids, and accountId may be null.
        controller.navigate(R.id.make_payment_fragment, bundleOf("cardId" to cardId, "accountId" to accountId))
    }

    private fun open(destination: Int) {
        // Same guard as openMakePayment, for destinations that only need the account id.
        val controller = runCatching { findNavController() }.getOrNull() ?: return
        controller.navigate(destination, bundleOf("accountId" to accountId))
    }

    override fun onDestroyView() {
        // The binding is dropped before the superclass finishes tearing the view down.
        binding = null
        super.onDestroyView()
    }
}
