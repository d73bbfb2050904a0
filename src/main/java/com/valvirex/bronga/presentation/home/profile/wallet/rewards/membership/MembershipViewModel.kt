/*
 * Builds membership page items from a Wallet and a stored free-shipping threshold, emits one-shot
 * screen actions, and forwards analytics calls to a WalletTracker. loadMembership reads the
 * threshold, maps it together with the wallet, and posts the result to pages. loadBenefitsUrl
 * observes the benefits URL, posts a web-view action for each value, then tracks reward points.
 * onContinueCardApply starts membership tracking in the background and emits the card-apply
 * action. All the Rewards/Wallet tracking overrides pass straight through to the tracker.
 */
package com.valvirex.bronga.presentation.home.profile.wallet.rewards.membership

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.lifecycle.SingleLiveEvent
import app.util.setValueSafely

import com.valvirex.bronga.domain.ams.model.AmsSupportedKeys
import amscontent.AmsKeyValueLocalContentUseCase
import wallet.WalletUseCase
import com.valvirex.bronga.domain.home.shared.wallet.model.Wallet
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.membership.model.MembershipItem
import com.valvirex.bronga.presentation.home.shared.CardApplyDataHelperImpl
import analytics.AnalyticsService
import membership.tier.MyRewardsMembershipUiMapper

import wallet2.RewardsMembershipActions
import wallet2.WalletTracker

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to Main and is used for membership tracking and the benefits URL
 * collection; loadMembership runs on viewModelScope's own default dispatcher.
 */
internal class MembershipViewModel constructor(
    private val amsKeyValueLocalContentUseCase: AmsKeyValueLocalContentUseCase,
    private val walletUseCase: WalletUseCase,
    private val myRewardsMembershipUiMapper: MyRewardsMembershipUiMapper,
    analyticsService: AnalyticsService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main
) : ViewModel(), RewardsMembershipActions {
    /**
     * Built once from analyticsService; every tracking and handle override in this class delegates
     * to it.
     */
    private val tracker = WalletTracker(analyticsService)
    private val thresholdKey = AmsSupportedKeys.VALUE_LOYALTY_SHIPPING_THRESHOLD

    /**
     * Written only inside this class and exposed read-only through pages; brand is declared the
     * same way but nothing in this class writes to it.
     */
    private val _pages = SingleLiveEvent<List<MembershipItem>>()
    val pages: LiveData<List<MembershipItem>>
        get() = _pages

    private val _actions = SingleLiveEvent<MembershipAction>()
    val actions: LiveData<MembershipAction>
        get() = _actions

    private val _brand = SingleLiveEvent<String>()
    val brand: LiveData<String>
        get() = _brand

    /**
     * Passes the injected use case into the public trackRewardsPoints overload.
     */
    private suspend fun loadRewardsPoints() {
        trackRewardsPoints(walletUseCase)
    }

    fun loadMembership(wallet: Wallet) {
        viewModelScope.launch {
            // getContent may return null; the safe call on the next line also covers a model that
            // has no value for the key, so "50" is used in both cases.
            val model = amsKeyValueLocalContentUseCase.getContent(thresholdKey)
            // Falls back to a threshold of 50 when no content is stored
            val freeThreshold = model?.getValue(thresholdKey) ?: "50"
            // The threshold reaches the mapper as a String, either the stored text or the literal
            // fallback.
            setValueSafely(_pages, myRewardsMembershipUiMapper.map(wallet, freeThreshold))
        }
    }

    /**
     * Launches on dispatcher and returns at once, so the caller does not wait for tracking to
     * finish.
     */
    private fun trackMembership(): Job {
        return viewModelScope.launch(dispatcher) {
            trackMembership(walletUseCase)
        }
    }

    /**
     * Public overload that takes any WalletUseCase; the private trackMembership passes the
     * injected one.
     */
    suspend fun trackMembership(walletUseCase: WalletUseCase) {
        tracker.trackMembership(walletUseCase)
    }

    override suspend fun trackWalletLoaded(walletUseCase: WalletUseCase) {
        tracker.trackWalletLoaded(walletUseCase)
    }

    override suspend fun trackPointsAndRewardsLoaded(walletUseCase: WalletUseCase) {
        tracker.trackPointsAndRewardsLoaded(walletUseCase)
    }

    override fun handleOfferAction(action: Int) {
        tracker.handleOfferAction(action)
    }

    override suspend fun trackWalletTier(walletUseCase: WalletUseCase) {
        tracker.trackWalletTier(walletUseCase)
    }

    override suspend fun trackApplyNow(brand: String) {
        tracker.trackApplyNow(brand)
    }

    override suspend fun trackWalletTierView(walletUseCase: WalletUseCase) {
        tracker.trackWalletTierView(walletUseCase)
    }

    override suspend fun trackWalletBalance(walletUseCase: WalletUseCase) {
        tracker.trackWalletBalance(walletUseCase)
    }

    override suspend fun trackPointsBalance(walletUseCase: WalletUseCase) {
        tracker.trackPointsBalance(walletUseCase)
    }

    override suspend fun trackWalletOverview(walletUseCase: WalletUseCase) {
        tracker.trackWalletOverview(walletUseCase)
    }

    suspend fun trackRewardsPoints(walletUseCase: WalletUseCase) {
        tracker.trackRewardsPoints(walletUseCase)
    }

    override fun handleWalletAction(action: Int) {
        tracker.handleWalletAction(action)
    }

    override fun handleRewardsAction(action: Int) {
        tracker.handleRewardsAction(action)
    }

    override fun trackPageView(pageType: String, pageName: String) {
        tracker.trackPageView(pageType, pageName)
    }

    override fun trackScreenView(pageType: String, pageName: String) {
        tracker.trackScreenView(pageType, pageName)
    }

    override fun trackRewardsView() {
        tracker.trackRewardsView()
    }

    override suspend fun trackWalletView() {
        tracker.trackWalletView()
    }

    override suspend fun trackPointsAndRewardsOpened() {
        tracker.trackPointsAndRewardsOpened()
    }

    override fun trackWalletOpened() {
        tracker.trackWalletOpened()
    }

    fun onContinueCardApply(comingFromType: CardApplyDataHelperImpl.ComingFromType) {
        // Tracking runs asynchronously, so it may still be in progress when observers receive the
        // action set below; assigning value directly needs the main thread.
        trackMembership()
        _actions.value = MembershipAction.OnContinueCardApply(comingFromType)
    }

    fun loadBenefitsUrl() {
        viewModelScope.launch {
            withContext(dispatcher) {
                // collect suspends until the observed flow ends, so loadRewardsPoints below runs
                // only if that flow completes.
                amsKeyValueLocalContentUseCase.observe(AmsSupportedKeys.URL_WALLET_MEMBERSHIP_BENEFITS_KEY).collect { model ->
                    model?.getValue(AmsSupportedKeys.URL_WALLET_MEMBERSHIP_BENEFITS_KEY)?.let {
                        // Each emission that carries a non-null URL posts a new web-view action; a
                        // null model or a missing value is skipped.
                        setValueSafely(_actions, MembershipAction.OnGoToWebView(it))
                    }
                }
                loadRewardsPoints()
            }
        }
    }

    /**
     * The two one-shot actions that the screen reads from actions.
     */
    sealed class MembershipAction {
        data class OnContinueCardApply(val comingFromType: CardApplyDataHelperImpl.ComingFromType) : MembershipAction()
        data class OnGoToWebView(val url: String) : MembershipAction()
    }
}
