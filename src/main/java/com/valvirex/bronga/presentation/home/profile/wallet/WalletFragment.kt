/*
 * Shows the wallet as one list, built by WalletItemsBuilder from the view model's wallet state.
 * The view model loads the data, exposes loading, error and navigation, and receives each item
 * tap. The fragment turns each navigation event into NavDirections and navigates only when the
 * current graph has that action or destination. The items builder needs a context, so it is
 * created in onAttach, before onViewCreated starts observing state.
 */
package com.valvirex.bronga.presentation.home.profile.wallet

import android.content.Context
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
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AppDependencies
import app.ui.widget.AppConfig
import app.wallet.adapter.WalletItemAdapter
import app.wallet3.WalletItemsBuilder
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.FragmentWalletBinding
import com.valvirex.bronga.presentation.home.shared.WalletItem
import com.valvirex.bronga.presentation.home.shared.viewmodel.WalletSharedViewModel
import com.valvirex.bronga.presentation.welcome.WelcomeFlow
import environment.EnvironmentManager
import spannable.DefaultSpannableStringProvider
import wallet.barclays.BarclaysCardItemMapper

/**
 * The wallet: the customer's store cards, loyalty tier and cash rewards as one list, read from the
 * backend through [WalletSharedViewModel]; pull to refresh asks the backend again.
 */
class WalletFragment(
    private val viewModelFactory: ViewModelProvider.Factory? = null,
) : Fragment() {

    private var binding: FragmentWalletBinding? = null
    /**
     * Taps from the adapter and from the items builder both end in onItemClick, so the view model
     * receives every tap the same way.
     */
    private val adapter = WalletItemAdapter { actionCode, item -> onItemClick(actionCode, item) }
    private lateinit var itemsBuilder: WalletItemsBuilder

    /**
     * A factory passed to the constructor takes precedence over the companion's default one.
     */
    private val viewModel: WalletSharedViewModel by viewModels { viewModelFactory ?: factory() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentWalletBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created here because the builder needs a context. Being lateinit, it must be set before
        // walletState emits, and onAttach runs before any view is observed.
        itemsBuilder = WalletItemsBuilder(context, { code, item -> onItemClick(code, item) },
            BarclaysCardItemMapper(context, DefaultSpannableStringProvider()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        binding.toolbar.setCustomTitle(getString(R.string.wallet_general_header))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener { viewModel.loadWallet(forceRefresh = true) }

        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.loader.root.isVisible = loading && adapter.itemCount == 0
            // Any finished load stops the pull-to-refresh spinner, whether or not the load came
            // from a pull.
            if (!loading) binding.swipeRefresh.isRefreshing = false
        }
        viewModel.walletState.observe(viewLifecycleOwner) { state ->
            state ?: return@observe
            adapter.submitList(
                itemsBuilder.buildWalletItems(state.wallet, state.barclaysCards, state.isBarclaysTokenEmpty,
                    AppConfig.getInstance().getBrand().brandName)
            )
        }
        viewModel.error.observe(viewLifecycleOwner) { failed -> binding.overlay.isVisible = failed }
        binding.overlay.findViewById<View>(R.id.walletSignInButton).setOnClickListener {
            startActivity(WelcomeFlow.signInIntent(requireContext(), join = false))
        }
        viewModel.navigation.observe(viewLifecycleOwner) { handleNavigation(it) }
        // Runs for every new view with forceRefresh left false, unlike the pull to refresh and the
        // retry in onResume.
        viewModel.loadWallet()
    }

    override fun onResume() {
        super.onResume()
        // Back from the sign-in the error overlay offers: the wallet is read again.
        if (viewModel.error.value == true) viewModel.loadWallet(forceRefresh = true)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    fun onItemClick(actionCode: Int, item: WalletItem?) = viewModel.onItemClick(actionCode, item)

    fun handleNavigation(navigation: WalletSharedViewModel.Navigation) {
        val directions: NavDirections? = when (navigation) {
            is WalletSharedViewModel.Navigation.WalletCash -> WalletFragmentDirections.walletGapCashSuperCashAction(navigation.action)
            is WalletSharedViewModel.Navigation.MyRewards -> WalletFragmentDirections.myRewardsAction(navigation.initialTab)
            is WalletSharedViewModel.Navigation.CardSummary -> WalletCardDirections.cardSummary(navigation.cardId, navigation.accountId)
            is WalletSharedViewModel.Navigation.MakePayment -> WalletCardDirections.makePayment(navigation.cardId, navigation.accountId)
            WalletSharedViewModel.Navigation.CardSignIn -> WalletCardDirections.cardSignIn()
            is WalletSharedViewModel.Navigation.Help -> WalletFragmentDirections.webViewAction(
                EnvironmentManager(requireContext()).baseUrl() + if (navigation.actionCode == 10) REWARDS_HELP_PATH else WALLET_HELP_PATH,
                getString(if (navigation.actionCode == 10) R.string.offers_wallet_custom_help else R.string.offers_wallet_help_section))
        }
        directions ?: return
        // A destination not in the graph (yet) is skipped rather than crashing the screen.
        val controller = runCatching { findNavController() }.getOrNull() ?: return
        // Navigates in either of two cases. The first is when the current destination has an
        // action with this id. The second is when the id names a node of the current destination's
        // parent graph, or of the root graph when there is no current destination or it has no
        // parent.
        if (controller.currentDestination?.getAction(directions.actionId) != null || (controller.currentDestination?.parent ?: controller.graph).findNode(directions.actionId) != null) {
            controller.navigate(directions)
        }
    }

    companion object {
        /** The help pages of the wallet's help rows, on the app's backend. */
        const val REWARDS_HELP_PATH = "help/rewards-help"
        const val WALLET_HELP_PATH = "help/wallet-help"

        /**
         * Builds the view model from the providers in AppDependencies; used only when no factory
         * came in through the constructor.
         */
        fun factory(): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                WalletSharedViewModel(
                    AppDependencies.provideWalletUseCase(),
                    AppDependencies.provideBarclaysSessionPreferences(),
                    AppDependencies.provideCardSummaryUseCase(),
                )
            }
        }
    }
}
