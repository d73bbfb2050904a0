package com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.MyRewardsContainerFragment
import app.core.AppDependencies
import app.core.HomeUseCaseProvider
import app.image.copyToClipboard
import app.rewards.BrandResources
import app.wallet.ExpiredCashMapper
import app.wallet.MtlRewardMapper
import app.wallet.OffersWalletItemMapper
import app.wallet.PointsConversionMapper
import app.wallet.rewards.RewardsAdapter
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.FragmentMyRewardsRedeemEarnBinding
import com.valvirex.bronga.domain.home.profile.wallet.offers.model.MultiTenderOffersModel
import com.valvirex.bronga.domain.home.shared.rewards.model.ConversionListItems
import environment.EnvironmentManager
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import result.Success
import spannable.DefaultSpannableStringProvider
import text.spans.SpannableTextBuilder
import wallet.WalletUseCase

/**
 * My rewards' earn and redeem tab: the member's unlocked rewards and offer codes, expired bonus
 * cash, donations, the birthday bonus and the ways to earn more, from the stored wallet and offers.
 */
class MyRewardsRedeemEarnFragment(
    private val walletService: () -> WalletUseCase = AppDependencies::provideWalletUseCase,
    private val offersService: () -> List<MultiTenderOffersModel>? = { null },
) : Fragment(R.layout.fragment_my_rewards_redeem_earn) {

    internal lateinit var adapter: RewardsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentMyRewardsRedeemEarnBinding.bind(view)
        adapter = RewardsAdapter(
            organizationSelectionAction = {},
            showCodeActionRewards = { _, code -> copyCode(code) },
            showOfferCodeAction = { _, code -> code?.let(::copyCode) },
            donateAction = {},
            convertPointsAction = { item -> item?.let { copyCode(it.promotionCode) } },
            applyPromotionAction = { openPage(getString(R.string.wallet_reward_url_gap)) },
            navigateToExpiredCashAddCode = { runCatching { findNavController().navigate(R.id.walletGapCashSuperCashDest) } },
            addBirthdayAction = { openPage(it.birthdayDate.birthdayUrl) },
            viewPointsTrackerAction = { (parentFragment as? MyRewardsContainerFragment)?.showTab(MyRewardsContainerFragment.TAB_TRACK_POINTS) },
            viewOfferDetailsAction = { it?.let(::openPage) },
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            val wallet = walletService().getWallet()
            val offers = offersService() ?: runCatching { HomeUseCaseProvider.offersUseCase.getOffers().firstOrNull() }.getOrNull()
            val conversions = wallet?.let { w ->
                runCatching {
                    (HomeUseCaseProvider.pointsConversionUseCase.convert(w.mtl.points.activePoints, Double.MAX_VALUE).firstOrNull() as? Success)?.value
                }.getOrNull()
            }
            adapter.submitList(mapper().buildItems(dependencies(wallet, offers.orEmpty(), conversions ?: ConversionListItems())))
        }
    }

    private fun mapper(): MyRewardsEarnAndRedeemUiMapper {
        val context = requireContext()
        return MyRewardsEarnAndRedeemUiMapper(
            context,
            MtlRewardMapper(context),
            OffersWalletItemMapper(context),
            ExpiredCashMapper(context),
            PointsConversionMapper(context),
            BrandResources(context),
            AppDependencies.provideWalletFeatureFlagHelper(),
            DefaultSpannableStringProvider(),
            SpannableTextBuilder(),
        )
    }

    private fun dependencies(
        wallet: com.valvirex.bronga.domain.home.shared.wallet.model.Wallet?,
        offers: List<MultiTenderOffersModel>,
        conversions: ConversionListItems,
    ) = MyRewardsEarnAndRedeemUiMapper.EarnAndRedeemDependencies(
        wallet = wallet,
        navigateToWebAction = ::openPage,
        viewOfferTermsAction = ::openPage,
        aboutOrganizationsUrl = getString(R.string.track_points_details_url),
        addUpdateBirthdayUrl = getString(R.string.track_points_details_url),
        pointsConversionList = conversions,
        disclaimerDetailsUrl = getString(R.string.track_points_details_url),
        disclaimerTermsConditionsUrl = getString(R.string.track_points_terms_url),
        multiTenderOffers = offers,
        selectedOrganization = null,
        onPromoCodeTapped = ::copyCode,
    )

    private fun copyCode(code: String) {
        val context = context ?: return
        context.copyToClipboard(code)
        Toast.makeText(context, getString(R.string.my_rewards_code_copied, code), Toast.LENGTH_SHORT).show()
    }

    /** A page named by its path (the app's own pages) is on the environment's server; a full address opens as it is. */
    private fun openPage(url: String) {
        if (url.isBlank()) return
        val page = Uri.parse(url).takeIf { it.scheme != null } ?: Uri.parse(EnvironmentManager(requireContext()).baseUrl() + url)
        runCatching { startActivity(Intent(Intent.ACTION_VIEW, page)) }
    }
}
