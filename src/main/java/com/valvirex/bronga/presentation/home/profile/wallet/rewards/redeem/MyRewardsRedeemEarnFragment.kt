package com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.MyRewardsContainerFragment
import app.core.AppDependencies
import app.core.HomeUseCaseProvider
import app.image.copyToClipboard
import app.rewards.BrandResources
import app.rewards.RewardsViewModel
import app.wallet.ExpiredCashMapper
import app.wallet.MtlRewardMapper
import app.wallet.OffersWalletItemMapper
import app.wallet.PointsConversionMapper
import app.wallet.rewards.RewardsAdapter
import app.wallet4.WalletApi
import com.valvirex.bronga.R
import com.valvirex.bronga.config.AppContainer
import com.valvirex.bronga.databinding.FragmentMyRewardsRedeemEarnBinding
import com.valvirex.bronga.domain.home.profile.wallet.donations.DonationsUseCase
import com.valvirex.bronga.domain.home.profile.wallet.offers.model.MultiTenderOffersModel
import com.valvirex.bronga.domain.home.shared.rewards.model.ConversionListItems
import com.valvirex.bronga.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.bronga.presentation.home.buy.bag.promo.PromoRewardsViewModelFactory.Companion.PromoRewardsScenario
import com.valvirex.bronga.framework.profile.wallet.donations.DonationsApi
import com.valvirex.common.ui.dialogs.ButtonListSelectionDialogItem
import environment.EnvironmentManager
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import points.PointsConversionUseCase
import promorewards.PromoBonusCashBottomSheetDialogFragmentArgs
import result.Failure
import result.Success
import spannable.DefaultSpannableStringProvider
import text.spans.SpannableTextBuilder
import ui.dialog.ButtonListDialog
import wallet.WalletUseCase

/**
 * My rewards' earn and redeem tab: the member's unlocked rewards and offer codes, expired bonus
 * cash, donations, the birthday bonus and the ways to earn more, from the stored wallet and offers.
 * The charity bonus lists the program's charities in a dialog and gives the amount chosen to the
 * one picked; the list then starts over with the member's points left. An expired cash code (Add a code's
 * promo sheet, or a row's Convert) is turned in through the activity's [RewardsViewModel], and the list then
 * shows the points it brought.
 */
class MyRewardsRedeemEarnFragment(
    private val walletService: () -> WalletUseCase = AppDependencies::provideWalletUseCase,
    private val offersService: () -> List<MultiTenderOffersModel>? = { null },
) : Fragment(R.layout.fragment_my_rewards_redeem_earn) {

    internal lateinit var adapter: RewardsAdapter

    /** The charity picked in the organization dialog, which Donate gives to. */
    private var organization: String? = null

    /** The activity's, so the promo sheet's expired cash scenario (PromoViewModelProvider) turns codes in through the same model. */
    private val rewardsViewModel: RewardsViewModel by activityViewModels {
        viewModelFactory {
            initializer {
                val api = AppContainer.getInstance(requireContext()).retrofit().create(WalletApi::class.java)
                RewardsViewModel(PointsConversionUseCase(api), AppDependencies.provideFeatureFlagHelper())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentMyRewardsRedeemEarnBinding.bind(view)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // In my rewards the list starts over, where it was shown, whenever the member's points change there.
        val rewards = parentFragment as? MyRewardsContainerFragment
        if (rewards != null) rewards.observePoints(viewLifecycleOwner) { showNewList(binding, firstShown(binding)) } else showNewList(binding)
        // A code turned in: the wallet is read again and both tabs show the points it brought.
        rewardsViewModel.walletResponse.observe(viewLifecycleOwner) {
            viewLifecycleOwner.lifecycleScope.launch {
                walletService().refreshWallet()
                pointsChanged()
            }
        }
    }

    private fun firstShown(binding: FragmentMyRewardsRedeemEarnBinding) =
        (binding.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition().takeIf { it != RecyclerView.NO_POSITION }

    /** A new adapter (with no amount kept from an earlier donation) on the list, filled from the wallet and shown from [position] when given. */
    private fun showNewList(binding: FragmentMyRewardsRedeemEarnBinding, position: Int? = null) {
        adapter = RewardsAdapter(
            organizationSelectionAction = ::chooseOrganization,
            showCodeActionRewards = { _, code -> copyCode(code) },
            showOfferCodeAction = { _, code -> code?.let(::copyCode) },
            donateAction = { it?.let(::donate) },
            convertPointsAction = { item -> item?.let { rewardsViewModel.loadRewardsForCode(PROMO_SHEET_SCREEN, it.promotionCode, null, null) } },
            applyPromotionAction = { openPage(getString(R.string.wallet_reward_url_gap)) },
            navigateToExpiredCashAddCode = {
                runCatching {
                    findNavController().navigate(R.id.promoBonusCashBottomSheetDest,
                        PromoBonusCashBottomSheetDialogFragmentArgs(PromoRewardsScenario.PROMO_ADD_EXPIRED_CASH_CODE, PROMO_SHEET_SCREEN).toBundle())
                }
            },
            addBirthdayAction = { openPage(it.birthdayDate.birthdayUrl) },
            viewPointsTrackerAction = { (parentFragment as? MyRewardsContainerFragment)?.showTab(MyRewardsContainerFragment.TAB_TRACK_POINTS) },
            viewOfferDetailsAction = { it?.let(::openPage) },
        )
        binding.recyclerView.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            load()
            position?.let(binding.recyclerView::scrollToPosition)
        }
    }

    private suspend fun load() {
        val wallet = walletService().getWallet()
        val offers = offersService() ?: runCatching { HomeUseCaseProvider.offersUseCase.getOffers().firstOrNull() }.getOrNull()
        val conversions = wallet?.let { w ->
            runCatching {
                (HomeUseCaseProvider.pointsConversionUseCase.convert(w.mtl.points.activePoints, Double.MAX_VALUE).firstOrNull() as? Success)?.value
            }.getOrNull()
        }
        adapter.submitList(mapper().buildItems(dependencies(wallet, offers.orEmpty(), conversions ?: ConversionListItems())))
    }

    private fun donations() = DonationsUseCase(AppContainer.getInstance(requireContext()).retrofit().create(DonationsApi::class.java))

    private fun chooseOrganization() {
        viewLifecycleOwner.lifecycleScope.launch {
            when (val result = donations().getCharities()) {
                is Success -> ButtonListDialog.createButtonListDialog(
                    childFragmentManager,
                    getString(R.string.rewards_donate_default_organization),
                    null,
                    mapper().charityOptions(result.value.orEmpty()) { name ->
                        organization = name
                        adapter.updateDonationOrganization(name)
                    }.map { option -> ButtonListSelectionDialogItem(option.title) { option.action(option.title) } },
                )
                is Failure -> showMessage(mapper().messageOrDefault(result.error.message))
            }
        }
    }

    /** Gives [conversion] to the organization picked; once given, the wallet is read again and the tabs show the points left. */
    private fun donate(conversion: PointsConversionItem) {
        val name = organization ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            when (val result = donations().donate(name, conversion)) {
                is Success -> {
                    walletService().refreshWallet()
                    showMessage(getString(R.string.thank_you))
                    pointsChanged()
                }
                is Failure -> showMessage(mapper().messageOrDefault(result.error.message))
            }
        }
    }

    /** The stored wallet holds the member's new points: my rewards' tabs show them (outside my rewards, this list alone). */
    private fun pointsChanged() {
        val rewards = parentFragment as? MyRewardsContainerFragment
        if (rewards != null) return rewards.onPointsChanged()
        val binding = FragmentMyRewardsRedeemEarnBinding.bind(requireView())
        showNewList(binding, firstShown(binding))
    }

    private fun showMessage(message: String) {
        Toast.makeText(context ?: return, message, Toast.LENGTH_SHORT).show()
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

    private companion object {
        /** The screen the promo sheet and the conversions are named for. */
        const val PROMO_SHEET_SCREEN = "Rewards"
    }
}
