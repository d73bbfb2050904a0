/*
 * Shows the membership tab using two view models. MembershipViewModel turns the stored wallet into
 * pages and actions, and CardApplySharedViewModel handles the card application. The wallet is read
 * once, when the view is created; a non-null wallet goes to loadMembership, which fills the list.
 * A learn-more tap runs loadBenefitsUrl and comes back as an OnGoToWebView action that opens the
 * browser. An apply tap runs onContinueCardApply and comes back as OnContinueCardApply, which
 * passes the environment to the card view model. That view model's events then either navigate or
 * show a toast.
 */
package com.valvirex.bronga.presentation.home.profile.wallet.rewards.membership

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AppDependencies
import app.core.HomeUseCaseProvider
import app.membership.MembershipAdapter
import app.rewards.BrandResources
import app.styleables.ComingFromActions
import app.ui.widget.AppConfig
import app.ui.widget.toBarclaysEnvironment
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.FragmentMyRewardsMembershipBinding
import com.valvirex.bronga.presentation.home.shared.CardApplyDataHelperImpl
import com.valvirex.bronga.presentation.home.shared.viewmodel.CardApplySharedViewModel
import environment.EnvironmentManager
import kotlinx.coroutines.launch
import membership.tier.MembershipItemMapper
import membership.tier.MyRewardsMembershipUiMapper
import wallet.WalletUseCase

/** The rewards' membership tab: the member's tier, progress and benefits from the stored wallet. */
class MyRewardsMembershipFragment(
    private val factory: ViewModelProvider.Factory? = null,
    private val walletService: () -> WalletUseCase = AppDependencies::provideWalletUseCase,
    private val cardApplyFactory: ViewModelProvider.Factory? = null,
) : Fragment(R.layout.fragment_my_rewards_membership) {

    /**
     * The name without parentheses refers to the constructor argument, and the call refers to the
     * private builder below, which is only used when no factory is passed.
     */
    private val viewModel: MembershipViewModel by viewModels { factory ?: factory() }
    private val cardApplyViewModel: CardApplySharedViewModel by viewModels { cardApplyFactory ?: cardApplyFactory() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentMyRewardsMembershipBinding.bind(view)
        // Learn-more goes straight to the view model; apply goes through applyForCard, which adds
        // this brand's coming-from type.
        val adapter = MembershipAdapter(onLearnMoreCallback = viewModel::loadBenefitsUrl, onApplyCallback = ::applyForCard)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        viewModel.pages.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.actions.observe(viewLifecycleOwner) { action ->
            when (action) {
                // A page named by its path (the app's own pages) is on the environment's server, as on the other rewards pages.
                is MembershipViewModel.MembershipAction.OnGoToWebView -> runCatching {
                    // A URL with no scheme is treated as a path on the environment's server, with
                    // its leading slash removed. For example, "/rewards/benefits" becomes baseUrl
                    // plus "rewards/benefits". runCatching swallows failures such as there being
                    // no app to open the link.
                    val page = Uri.parse(action.url).takeIf { it.scheme != null }
                        ?: Uri.parse(EnvironmentManager(requireContext()).baseUrl() + action.url.removePrefix("/"))
                    startActivity(Intent(Intent.ACTION_VIEW, page))
                }
                is MembershipViewModel.MembershipAction.OnContinueCardApply ->
                    cardApplyViewModel.onApplyClicked(EnvironmentManager(requireContext()).toBarclaysEnvironment(), action.comingFromType)
            }
        }
        // Signed in, the application page opens with the customer's pre-apply data; otherwise the card's email step.
        cardApplyViewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is CardApplySharedViewModel.ApplyCardEvent.GoToLannoTra ->
                    runCatching { findNavController().navigate(ComingFromActions.cardApplyDest(event.comingFromType)) }
                // A failed application shows a toast; every other event is ignored here.
                CardApplySharedViewModel.ApplyCardEvent.ShowError ->
                    Toast.makeText(requireContext(), R.string.card_page_unavailable, Toast.LENGTH_SHORT).show()
                else -> Unit
            }
        }
        // When the wallet read returns null, loadMembership is never called and the list stays
        // empty.
        viewLifecycleOwner.lifecycleScope.launch {
            walletService().getWallet()?.let(viewModel::loadMembership)
        }
    }

    /**
     * The coming-from type carries the configured brand code.
     */
    private fun applyForCard() =
        viewModel.onContinueCardApply(CardApplyDataHelperImpl.ComingFromType.ComingFromMembershipType(AppConfig.config.brand.code))

    /**
     * Built only when the card view model is first accessed, and the view model is created only if
     * no factory was passed.
     */
    private fun cardApplyFactory(): ViewModelProvider.Factory = viewModelFactory {
        initializer {
            CardApplySharedViewModel(
                AppDependencies.provideCardApplyService(requireActivity()),
                CardApplyDataHelperImpl(AppDependencies.provideCheckoutFeatureFlagsHelper()),
                AppDependencies.provideWalletFeatureFlagHelper(),
                HomeUseCaseProvider.signedInStatusUseCase,
            )
        }
    }

    /** The view model over the app's wallet, stored content and analytics; the rows' links call back into it. */
    private fun factory(): ViewModelProvider.Factory = viewModelFactory {
        initializer {
            val context = requireContext()
            // The learn-more callback reads viewModel only when a link is tapped, which is after
            // this initializer has returned, so the lazy view model is not asked for while it is
            // still being created.
            val mapper = MembershipItemMapper(context, BrandResources(context), ::applyForCard) { viewModel.loadBenefitsUrl() }
            MembershipViewModel(
                HomeUseCaseProvider.amsKeyValueLocalContentUseCase,
                walletService(),
                MyRewardsMembershipUiMapper(context, mapper),
                AppDependencies.provideAnalyticsService(),
            )
        }
    }
}
