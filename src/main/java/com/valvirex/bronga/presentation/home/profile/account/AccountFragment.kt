package com.valvirex.bronga.presentation.home.profile.account

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AppDependencies
import app.core.HomeUseCaseProvider
import app.consent.OneTrustConsentListener
import app.consent.OneTrustViewModel
import app.consent2.OneTrustManagerImpl
import app.consent2.OtConfigParams
import auth.token.LocalAccessTokenProvider
import com.valvirex.bronga.config.AppContainer
import localtoken.LocalAccessTokenUseCase
import onetrust.OneTrustApi
import onetrust.OneTrustInteractor
import onetrust.OneTrustRemoteDataSource
import onetrust.OneTrustRepositoryImpl
import tokenrepository.LocalAccessTokenRepositoryImpl
import app.profile.adapters.BarclaysWalletAdapter
import app.ui.widget.AppConfig
import barclays.session.BarclaysSessionPreferences
import cardsummary.domain.CardSummaryUseCase
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.FragmentAccountBinding
import com.valvirex.bronga.presentation.home.profile.account.model.AccountWalletUiModel
import com.valvirex.bronga.presentation.home.profile.wallet.WalletCardDirections
import com.valvirex.bronga.presentation.home.profile.wallet.barclays.OnBarclaysDeepLinkNavStatus
import com.valvirex.bronga.presentation.home.shared.WalletItem
import com.valvirex.bronga.presentation.home.shared.model.BarclaysCardsModel
import com.valvirex.bronga.presentation.welcome.WelcomeFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import services.SignInServiceManager
import spannable.DefaultSpannableStringProvider
import wallet.barclays.BarclaysCardItemMapper

/**
 * The account screen: links to the shopper's order history, wallet, favourites, the store locator,
 * customer service and sign-in. A link to a screen of the graph navigates there; sign-in opens the welcome flow.
 * A signed-in shopper sees their e-mail, adds an address to their book (the add address sheet) and signs out
 * through the sign-in service instead (then a guest again through the welcome flow's anonymous sign-in).
 * Privacy preferences open the consent SDK's preference center.
 * Below them, the store cards of the saved card session (a tile opens the card), or the card sign-in tile.
 */
class AccountFragment(
    private val cardSession: () -> BarclaysSessionPreferences = AppDependencies::provideBarclaysSessionPreferences,
    private val cardSummaryUseCase: () -> CardSummaryUseCase = AppDependencies::provideCardSummaryUseCase,
) : Fragment() {

    /** One row of the account's link list and where it leads (a graph destination, or none for sign-in). */
    enum class Link(@StringRes val title: Int, @IdRes val destination: Int?) {
        ORDER_HISTORY(R.string.account_link_order_history, R.id.purchase_history_dest),
        WALLET(R.string.account_link_wallet, R.id.wallet_fragment),
        FAVORITES(R.string.account_link_favorites, R.id.favorites_fragment),
        STORES(R.string.account_link_stores, R.id.store_locator_fragment),
        STORE_PREFERENCES(R.string.account_link_store_preferences, R.id.location_preference_fragment),
        CUSTOMER_SERVICE(R.string.customer_service, R.id.customer_service_fragment),
        SECURITY_DEVICES(R.string.account_link_security_devices, R.id.security_devices_fragment),
        ADD_ADDRESS(R.string.account_link_add_address, R.id.address_add_bottom_sheet),
        PRIVACY(R.string.account_link_privacy, null),
        SIGN_IN(R.string.sign_in, null),
        SIGN_OUT(R.string.account_sign_out, null)
    }

    private var binding: FragmentAccountBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentAccountBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = binding?.accountDetailsFirstListRv ?: return
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = LinksAdapter(null, Link.values().filter { it != Link.SIGN_OUT && it != Link.ADD_ADDRESS }, ::open)
        showStoreCards()
    }

    /** Who is signed in (read again on return from the welcome flow): their e-mail and sign-out, else sign-in. */
    override fun onResume() {
        super.onResume()
        showLinks()
    }

    private fun showLinks() {
        viewLifecycleOwner.lifecycleScope.launch {
            val email = runCatching {
                if (HomeUseCaseProvider.signedInStatusUseCase.isSignedIn()) HomeUseCaseProvider.accountUseCase.getAccount()?.userEmail else null
            }.getOrNull()
            // The address book is the signed-in shopper's.
            val links = Link.values().filter { if (email == null) it != Link.SIGN_OUT && it != Link.ADD_ADDRESS else it != Link.SIGN_IN }
            binding?.accountDetailsFirstListRv?.adapter =
                LinksAdapter(email?.let { getString(R.string.account_signed_in_as, it) }, links, ::open)
        }
    }

    private fun signOut() {
        viewLifecycleOwner.lifecycleScope.launch {
            SignInServiceManager.getOrCreateInstance().getSignInService().logout().collect()
            // The signed-out shopper's wallet and the token the app's clients retried with are theirs: forgotten.
            AppDependencies.provideWalletUseCase().clearWallet()
            AppDependencies.clearSessionStates()
            // Signed out, the shopper is a guest again: the start's anonymous sign-in gives them a token (sign-out cleared theirs).
            startActivity(WelcomeFlow.anonymousSignInIntent(requireContext()))
            showLinks()
        }
    }

    /** The consent SDK: started for who is signed in (OneTrustViewModel), then its preference center is shown. */
    private val consentManager by lazy { OneTrustManagerImpl() }
    private val consentViewModel: OneTrustViewModel by viewModels {
        viewModelFactory {
            initializer {
                OneTrustViewModel(
                    HomeUseCaseProvider.accountUseCase,
                    consentManager,
                    consentParams,
                    OneTrustInteractor(OneTrustRepositoryImpl(OneTrustRemoteDataSource(
                        AppContainer.getInstance(requireContext()).retrofit().create(OneTrustApi::class.java)))),
                    LocalAccessTokenUseCase(LocalAccessTokenRepositoryImpl(LocalAccessTokenProvider(AppDependencies.provideLocalAccessTokenServiceManager()))),
                )
            }
        }
    }
    private val consentParams = OtConfigParams(R.string.ot_primary_text_color, "body", "title")

    private fun openPrivacyPreferences() {
        val activity = requireActivity()
        if (!consentManager.isInitialized()) {
            consentManager.initialize(activity.application, getString(R.string.consent_app_id)) {
                // Once started (a signed-in shopper's start clears the SDK's data, its listeners with it).
                consentManager.addEventListener(OneTrustConsentListener())
                consentManager.showPreferenceCenter(activity, Typeface.DEFAULT, consentParams.typeFaceKey, consentParams.titleTypeFaceKey, Typeface.DEFAULT_BOLD)
            }
        }
        consentViewModel.syncOneTrustIdentity()
    }

    private fun showStoreCards() {
        val list = binding?.accountDetailsSecondListRv ?: return
        // Without the app's services (a bare host) the section stays empty.
        val session = runCatching(cardSession).getOrNull() ?: return
        val adapter = BarclaysWalletAdapter(::openCard, ::openCardSignIn)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        val mapper = BarclaysCardItemMapper(requireContext(), DefaultSpannableStringProvider())
        viewLifecycleOwner.lifecycleScope.launch {
            val token = session.getAccessToken()
            val cards = if (token.isNullOrEmpty()) null
                else cardSummaryUseCase().loadCardsBySession(session.getCustomerId().orEmpty(), token)
            val brandName = runCatching { AppConfig.getInstance().getBrand().brandName }.getOrDefault("")
            val tiles = mapper.buildCardItems(cards?.let(::BarclaysCardsModel), brandName)
                .map { AccountWalletUiModel.BarclaysCardUiModel(it) }
            adapter.submitList(tiles.ifEmpty {
                listOf(AccountWalletUiModel.BarclaysSignIn(getString(R.string.account_barclays_opt_in_title),
                    getString(R.string.account_barclays_button_default)))
            })
        }
    }

    /** A card tile opens the card's summary; its payment button (action 14) the payment screen. */
    private fun openCard(actionCode: Int, card: WalletItem.BarclaysCardItem) {
        val directions = if (actionCode == 14) WalletCardDirections.makePayment(card.cardId, card.accountId)
            else WalletCardDirections.cardSummary(card.cardId, card.accountId)
        findNavController().navigate(directions)
    }

    private fun openCardSignIn(status: OnBarclaysDeepLinkNavStatus) = when (status) {
        OnBarclaysDeepLinkNavStatus.OpenCardSignIn -> findNavController().navigate(WalletCardDirections.cardSignIn())
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun open(link: Link) {
        val destination = link.destination
        if (link == Link.SIGN_OUT) {
            signOut()
        } else if (link == Link.PRIVACY) {
            openPrivacyPreferences()
        } else if (destination == null) {
            startActivity(WelcomeFlow.signInIntent(requireContext(), join = false))
        } else {
            findNavController().navigate(destination)
        }
    }

    /** The links, under a first row naming who is signed in (when someone is). */
    private class LinksAdapter(
        private val signedInAs: String?,
        private val links: List<Link>,
        private val onClick: (Link) -> Unit
    ) : RecyclerView.Adapter<LinksAdapter.Row>() {
        private val offset = if (signedInAs == null) 0 else 1

        class Row(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        )

        override fun onBindViewHolder(holder: Row, position: Int) {
            if (position < offset) {
                holder.text.text = signedInAs
                holder.text.setOnClickListener(null)
                return
            }
            val link = links[position - offset]
            holder.text.setText(link.title)
            holder.text.setOnClickListener { onClick(link) }
        }

        override fun getItemCount() = links.size + offset
    }
}
