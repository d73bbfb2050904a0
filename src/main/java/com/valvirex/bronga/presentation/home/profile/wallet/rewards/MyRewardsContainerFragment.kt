/*
 * Hosts my rewards: a loyalty card on top, a sign-in overlay, and three tabs that depend on the
 * view model's state. onViewCreated first records the initial tab and starts its observers. It
 * then shows the loader and starts the personalization load and a wallet read. The wallet read
 * feeds updateState, and every state it produces hides the loader. Only OnShowNormalUi removes the
 * overlay and shows the tabs. The tab pager is built once, when that state first arrives. The
 * child tabs find this fragment as their parent, and they report point changes or listen for them
 * through onPointsChanged and observePoints.
 */
package com.valvirex.bronga.presentation.home.profile.wallet.rewards

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.core.AppDependencies
import app.profile.viewmodels.MyRewardsViewModelHolder
import app.rewards.MyRewardsContainerFragmentArgs
import com.google.android.material.tabs.TabLayoutMediator
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.FragmentMyRewardsContainerBinding
import com.valvirex.bronga.presentation.home.profile.wallet.model.WalletInformation
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.membership.MyRewardsMembershipFragment
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem.MyRewardsRedeemEarnFragment
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.trackpoints.MyRewardsTrackPointsFragment
import com.valvirex.bronga.presentation.home.shared.viewmodel.WalletSharedViewModel
import com.valvirex.bronga.presentation.welcome.WelcomeFlow
import kotlinx.coroutines.launch
import wallet.WalletUseCase

/**
 * My rewards, opened from the wallet's rewards rows (argument "initialTab"): the loyalty card on top
 * and the rewards tabs below, shown to loyalty members only.
 */
class MyRewardsContainerFragment(
    private val factory: ViewModelProvider.Factory? = null,
    private val walletService: () -> WalletUseCase = AppDependencies::provideWalletUseCase,
    private val tabsFactory: ViewModelProvider.Factory? = null,
    private val membershipFactory: ViewModelProvider.Factory? = null,
) : Fragment(R.layout.fragment_my_rewards_container) {

    /**
     * Set in onViewCreated; calling showTab or showTabs before that throws, because the property
     * is still uninitialized.
     */
    internal lateinit var binding: FragmentMyRewardsContainerBinding

    /**
     * A factory passed to the constructor takes precedence over the holder's factory.
     */
    private val viewModel: MyRewardsContainerViewModel by viewModels {
        factory ?: MyRewardsViewModelHolder(requireContext()).viewModelFactory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentMyRewardsContainerBinding.bind(view)
        // Falls back to an empty Bundle when there are no arguments, so the arguments still parse.
        viewModel.setInitialTab(MyRewardsContainerFragmentArgs.fromBundle(arguments ?: Bundle()).initialTab)
        view.viewTreeObserver.addOnGlobalLayoutListener(TabsLayoutListener(view, this))

        // A null info hides the card; otherwise the card takes the bar colour and the
        // accessibility description.
        viewModel.getLoyaltyCardInfo().observe(viewLifecycleOwner) { info ->
            binding.loyaltyCard.isVisible = info != null
            info?.let { binding.loyaltyCard.setCardBackgroundColor(it.barColor) }
            binding.loyaltyCard.contentDescription = info?.accessibilityDescription
        }
        // Signed out (or not a member) the wallet's sign-in overlay shows, as in the wallet.
        val overlay = view.findViewById<View>(R.id.overlay)
        // The sign-in button starts the welcome flow with join set to false.
        overlay.findViewById<View>(R.id.walletSignInButton).setOnClickListener {
            startActivity(WelcomeFlow.signInIntent(requireContext(), join = false))
        }
        viewModel.getState().observe(viewLifecycleOwner) { state ->
            binding.loader.root.isVisible = false
            // The overlay shows for Hidden and NotLoyaltyMember and hides only in the normal
            // state.
            overlay.isVisible = state !is MyRewardsContainerViewModel.MyRewardsContainerState.OnShowNormalUi
            when (state) {
                MyRewardsContainerViewModel.MyRewardsContainerState.Hidden,
                MyRewardsContainerViewModel.MyRewardsContainerState.NotLoyaltyMember -> binding.contentGroup.isVisible = false
                is MyRewardsContainerViewModel.MyRewardsContainerState.OnShowNormalUi -> showTabs(state.initialTab)
            }
        }
        // Shown before both loads start, and hidden by the next state the view model emits.
        binding.loader.root.isVisible = true
        viewModel.loadPersonalizationInfo()
        loadWallet()
    }

    override fun onResume() {
        super.onResume()
        // Back from the sign-in the overlay offers: the wallet is read again.
        if (view?.findViewById<View>(R.id.overlay)?.isVisible == true) loadWallet()
    }

    /**
     * Runs in the view's lifecycle scope, so it is cancelled when the view goes away. A null
     * wallet is still passed on, wrapped as WalletInformation(null).
     */
    private fun loadWallet() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.updateState(WalletInformation(walletService().getWallet()))
        }
    }

    private fun showTabs(initialTab: String?) {
        binding.contentGroup.isVisible = true
        if (binding.viewPager.adapter == null) {
            // Because the adapter is built on this fragment, the tab screens are its child
            // fragments, and their parentFragment is this container.
            binding.viewPager.adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount() = TABS.size
                // Tabs are matched by name; any name other than membership or earn gets the track
                // points screen.
                override fun createFragment(position: Int): Fragment = when (TABS[position].first) {
                    TAB_MEMBERSHIP -> MyRewardsMembershipFragment(membershipFactory, walletService)
                    TAB_EARN -> MyRewardsRedeemEarnFragment(walletService)
                    else -> MyRewardsTrackPointsFragment(tabsFactory)
                }
            }
            // Each tab's title comes from the string resource paired with its name in TABS.
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.text = getString(TABS[position].second)
            }.attach()
        }
        // A null or unknown tab gives index -1 and leaves the page where it is; "points" gives 0
        // and jumps there without animation.
        TABS.indexOfFirst { it.first == initialTab }.takeIf { it >= 0 }?.let { binding.viewPager.setCurrentItem(it, false) }
        // Clearing the initial tab keeps a later normal state from jumping back to it.
        viewModel.clearInitialTab()
    }

    /** Turns to the tab named [tab] (one of [TABS]). */
    fun showTab(tab: String) {
        // Unlike the initial jump, the current-item setter scrolls with animation; unknown names
        // are ignored.
        TABS.indexOfFirst { it.first == tab }.takeIf { it >= 0 }?.let { binding.viewPager.currentItem = it }
    }

    /** The member's points changed and the wallet holding them is stored: the tabs show them again. */
    fun onPointsChanged() = viewModel.onPointsChanged()

    /** Runs [load] now and again each time the member's points change, while [owner] is started. */
    fun observePoints(owner: LifecycleOwner, load: () -> Unit) = viewModel.getPointsChanges().observe(owner) { load() }

    companion object {
        const val TAB_TRACK_POINTS = "points"
        /**
         * These reuse WalletSharedViewModel's names, so tab names coming from the wallet match the
         * entries in TABS.
         */
        const val TAB_MEMBERSHIP = WalletSharedViewModel.TAB_MEMBERSHIP
        const val TAB_EARN = WalletSharedViewModel.TAB_EARN

        /** The tabs whose screens are in: name and title. */
        val TABS = listOf(
            TAB_TRACK_POINTS to R.string.my_rewards_tab_track_points,
            TAB_MEMBERSHIP to R.string.my_rewards_tab_membership,
            TAB_EARN to R.string.my_rewards_tab_earn_redeem,
        )
    }
}
