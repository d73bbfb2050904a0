/*
 * Turns wallet and rewards screen interactions into analytics calls on the injected
 * AnalyticsService. Most suspend methods fetch the wallet through the WalletUseCase they are
 * given, reduce it to a loyalty tier string, and send a WalletEvent that carries that tier and a
 * fixed screen name. Every outgoing call ends in the service's track, persist or
 * trackScreenDisplayed. Integer action codes map to fixed events. trackWalletState sums offer
 * discounts per brand and persists the results as string flags. The class keeps no state besides
 * the service, so methods can be called in any order, and each tier-bearing call does its own
 * wallet fetch.
 */
package wallet2

import app.analytics.screen.ScreenDisplayedEvent
import tracking.WalletEvent
import app.image.TextFormatter
import analytics4.AppEvent
import com.valvirex.bronga.domain.home.shared.wallet.model.Wallet
import wallet.WalletUseCase
import persistentdata.PersistentData
import analytics.AnalyticsService

/**
 * Implements RewardsMembershipActions, yet several public methods (trackWalletInfo,
 * trackRewardsPoints, trackMembership, trackAbTest and others) are declared without override, so
 * they are reachable only through this concrete type.
 */
class WalletTracker(
    private val analyticsService: AnalyticsService
) : RewardsMembershipActions {

    // Helper method to fetch wallet data
    private suspend fun fetchWallet(walletUseCase: WalletUseCase): Wallet? {
        // Returns whatever getWallet yields, including null, and does no caching, so every
        // tracking call triggers its own fetch.
        return walletUseCase.getWallet()
    }

    // Helper method to get loyalty tier from wallet
    private fun getLoyaltyTier(wallet: Wallet?): String {
        // A null at any step of the chain (wallet, mtl, tierStatus, tier) falls back to lowercase
        // "unknown". A null wallet therefore still produces an event, with tier "unknown". This
        // differs in case from the literal "Unknown" sent by trackWalletInfo and
        // trackWalletUnknown.
        return wallet?.mtl?.tierStatus?.tier?.let { TextFormatter.formatTier(it) } ?: "unknown"
    }

    /**
     * Routes AppEvent types, while trackWalletEvent routes WalletEvent types; both reach the same
     * analyticsService.track.
     */
    private fun sendEvent(event: AppEvent) {
        analyticsService.track(event)
    }

    // Wallet events
    override suspend fun trackWalletOverview(walletUseCase: WalletUseCase) {
        // The event is built only after the fetch completes, so the tier reflects the wallet at
        // that moment.
        val wallet = fetchWallet(walletUseCase)
        trackWalletEvent(
            WalletEvent.WalletOverview(
                loyaltyTier = getLoyaltyTier(wallet),
                screenName = "Wallet"
            )
        )
    }

    /**
     * Takes no use case, so no fetch happens and the tier is always the fixed literal.
     */
    suspend fun trackWalletInfo() {
        trackWalletEvent(
            WalletEvent.WalletInfo(
                loyaltyTier = "Unknown",
                screenName = "Wallet"
            )
        )
    }

    override suspend fun trackWalletTierView(walletUseCase: WalletUseCase) {
        val wallet = fetchWallet(walletUseCase)
        trackWalletEvent(
            WalletEvent.WalletTierView(
                loyaltyTier = getLoyaltyTier(wallet),
                screenName = "Wallet"
            )
        )
    }

    override suspend fun trackWalletTier(walletUseCase: WalletUseCase) {
        val wallet = fetchWallet(walletUseCase)
        trackWalletEvent(
            WalletEvent.WalletTier(
                loyaltyTier = getLoyaltyTier(wallet),
                screenName = "Wallet"
            )
        )
    }

    override suspend fun trackPointsBalance(walletUseCase: WalletUseCase) {
        val wallet = fetchWallet(walletUseCase)
        trackWalletEvent(
            WalletEvent.PointsBalance(
                loyaltyTier = getLoyaltyTier(wallet),
                screenName = "Wallet My points and Rewards"
            )
        )
    }

    override suspend fun trackWalletBalance(walletUseCase: WalletUseCase) {
        val wallet = fetchWallet(walletUseCase)
        trackWalletEvent(
            WalletEvent.WalletBalance(
                loyaltyTier = getLoyaltyTier(wallet),
                screenName = "Wallet"
            )
        )
    }

    /**
     * No wallet fetch: the loyaltyTier field carries a fixed tag string rather than a real tier,
     * and the brand is passed through unchanged.
     */
    override suspend fun trackApplyNow(brand: String) {
        trackWalletEvent(
            WalletEvent.ApplyNow(
                loyaltyTier = "Wallet:Earnandredeem",
                screenName = "Generic",
                application_name = "Wallet-Apply Now",
                brand = brand
            )
        )
    }

    suspend fun trackRewardsPoints(walletUseCase: WalletUseCase) {
        val wallet = fetchWallet(walletUseCase)
        trackWalletEvent(
            WalletEvent.RewardsPoints(
                loyaltyTier = getLoyaltyTier(wallet),
                screenName = "Wallet My points and Rewards"
            )
        )
    }

    suspend fun trackWalletUnknown() {
        trackWalletEvent(
            WalletEvent.WalletUnknown(
                loyaltyTier = "Unknown",
                screenName = "Wallet"
            )
        )
    }

    override suspend fun trackWalletLoaded(walletUseCase: WalletUseCase) {
        val wallet = fetchWallet(walletUseCase)
        trackWalletEvent(
            WalletEvent.WalletLoaded(
                loyaltyTier = getLoyaltyTier(wallet),
                screenName = "Wallet"
            )
        )
    }

    /**
     * Sent as an AppEvent via sendEvent, with the tier in loyaltyTierStatus instead of
     * loyaltyTier.
     */
    suspend fun trackEnrollment(walletUseCase: WalletUseCase, enrollmentCTA: AppEvent.RewardsEnrollmentEquity) {
        val wallet = fetchWallet(walletUseCase)
        sendEvent(
            AppEvent.RewardsEnrollmentTappedEvent(
                loyaltyTierStatus = getLoyaltyTier(wallet),
                rewardsEnrollmentEquity = enrollmentCTA,
                screen = "Wallet"
            )
        )
    }

    override suspend fun trackPointsAndRewardsLoaded(walletUseCase: WalletUseCase) {
        val wallet = fetchWallet(walletUseCase)
        trackWalletEvent(
            WalletEvent.PointsAndRewardsLoaded(
                loyaltyTier = getLoyaltyTier(wallet),
                screenName = "Wallet My points and Rewards"
            )
        )
    }

    // Actions
    override fun handleWalletAction(action: Int) {
        // Only codes 5 and 6 send events; the when has no else, so any other value is silently
        // ignored.
        when (action) {
            5 -> trackWalletEvent(WalletEvent.WalletNextAction)
            6 -> trackWalletEvent(WalletEvent.WalletDoneAction)
        }
    }

    override fun handleRewardsAction(action: Int) {
        // Codes 4, 5 and 6 each map to a distinct event; other values send nothing.
        when (action) {
            4 -> trackWalletEvent(WalletEvent.RewardsSendAction)
            5 -> trackWalletEvent(WalletEvent.RewardsNextAction)
            6 -> trackWalletEvent(WalletEvent.RewardsDoneAction)
        }
    }

    override fun handleOfferAction(action: Int) {
        // All three codes send the same BackButtonTappedEvent, so analytics cannot tell them
        // apart; other codes send nothing.
        when (action) {
            4 -> sendEvent(
                AppEvent.BackButtonTappedEvent
            )

            5 -> sendEvent(
                AppEvent.BackButtonTappedEvent
            )

            6 -> sendEvent(
                AppEvent.BackButtonTappedEvent
            )
        }
    }

    // Membership
    suspend fun trackMembership(walletUseCase: WalletUseCase) {
        // This event uses tag and pageName fields in place of screenName.
        val wallet = fetchWallet(walletUseCase)
        trackWalletEvent(
            WalletEvent.Membership(
                tag = "Wallet:Membership",
                pageName = "Generic",
                loyaltyTier = getLoyaltyTier(wallet)
            )
        )
    }

    suspend fun trackRewardsSection(walletUseCase: WalletUseCase, rewardsSection: WalletEvent.RewardsSection) {
        val wallet = fetchWallet(walletUseCase)
        // The tier is resolved once, before dispatch, so the section helpers take a plain string
        // and never fetch the wallet themselves.
        val loyaltyTier = getLoyaltyTier(wallet)

        when (rewardsSection) {
            WalletEvent.RewardsSection.Points -> trackPointsSectionSelected(loyaltyTier)
            WalletEvent.RewardsSection.Rewards -> trackRewardsSectionSelected(loyaltyTier)
            WalletEvent.RewardsSection.Tiers -> trackTiersSectionSelected(loyaltyTier)
        }
    }

    // General tracking
    override suspend fun trackPointsAndRewardsOpened() {
        trackWalletEvent(
            WalletEvent.PointsAndRewardsOpened(
                screenName = "Wallet My points and Rewards"
            )
        )
    }

    /**
     * Not suspend, because it sends a fixed screen name without reading the wallet.
     */
    override fun trackWalletOpened() {
        trackWalletEvent(
            WalletEvent.WalletOpened(
                screenName = "Wallet"
            )
        )
    }

    override fun trackScreenView(pageType: String, pageName: String) {
        // trackScreenView and trackPageView differ only in which ScreenDisplayedEvent subtype
        // wraps the same pageType and pageName.
        trackScreen(ScreenDisplayedEvent.WalletRedeemRewardsScreenDisplayed(pageType = pageType, pageName = pageName))
    }

    override fun trackPageView(pageType: String, pageName: String) {
        trackScreen(ScreenDisplayedEvent.WalletScreenDisplayed(pageType = pageType, pageName = pageName))
    }

    override fun trackRewardsView() {
        trackWalletEvent(WalletEvent.RewardsViewed(screenName = "Wallet My points and Rewards"))
    }

    override suspend fun trackWalletView() {
        trackWalletEvent(WalletEvent.WalletViewed(screenName = "Wallet"))
    }

    // Private helper methods for specific events
    private fun trackPointsSectionSelected(loyaltyTier: String) {
        trackWalletEvent(
            WalletEvent.PointsSectionSelected(
                loyaltyTier = loyaltyTier,
                screenName = "Wallet"
            )
        )
    }

    private fun trackRewardsSectionSelected(loyaltyTier: String) {
        trackWalletEvent(
            WalletEvent.RewardsSectionSelected(
                loyaltyTier = loyaltyTier,
                screenName = "Wallet"
            )
        )
    }

    private fun trackTiersSectionSelected(loyaltyTier: String) {
        trackWalletEvent(
            WalletEvent.TiersSectionSelected(
                loyaltyTier = loyaltyTier,
                screenName = "Wallet"
            )
        )
    }

    /**
     * Forwards the variable unchanged, with no tier or screen name attached.
     */
    fun trackAbTest(abtestingVar: String) {
        trackWalletEvent(
            WalletEvent.AbTest(
                abtestingVar = abtestingVar
            )
        )
    }

    // Persists the wallet's card and offer flags
    fun trackWalletState(wallet: Wallet) {
        // A new calculator is created on each call, so nothing carries over between calls.
        val offersUtils = OffersWalletCalculator()
        // Each sum covers only the offers whose brand matches the given id. For example, brand "3"
        // discounts totalling 5.0 make the flag "True", and a total of exactly 0.0 makes it
        // "False".
        val tcgOffersDollarAmount = offersUtils.sumDiscountByBrand(wallet.offers, "1")
        val gameStopOffersDollarAmount = offersUtils.sumDiscountByBrand(wallet.offers, "3")

        // This flag is lowercase "true"/"false", while the two offer flags below are capitalized,
        // so readers of the stored state must accept both spellings.
        val myWalletHasCards = if (wallet.hasCards) "true" else "false"
        val myWalletProHasCreditCards = if (gameStopOffersDollarAmount > 0.0) "True" else "False"
        val myWalletTcgHasCreditCards = if (tcgOffersDollarAmount > 0.0) "True" else "False"
        // Stores the string form of isLoyaltyMember.
        val myWalletPrivateCardHasCreditCards = wallet.isLoyaltyMember.toString() ?: "False"

        // The arguments are positional, so their order must match WalletState's parameters or the
        // flags would be stored under the wrong names.
        persistData(PersistentData.WalletState(myWalletHasCards, myWalletProHasCreditCards, myWalletTcgHasCreditCards, myWalletPrivateCardHasCreditCards))
    }

    // Internal methods
    private fun trackWalletEvent(walletEvent: WalletEvent) {
        // Single exit for WalletEvent instances; changing the service call here changes every
        // wallet event at once.
        analyticsService.track(walletEvent)
    }

    private fun persistData(persistentData: PersistentData) {
        // Used only by trackWalletState to store state through the service.
        analyticsService.persist(persistentData)
    }

    private fun trackScreen(screen: ScreenDisplayedEvent) {
        // Used only by trackScreenView and trackPageView.
        analyticsService.trackScreenDisplayed(screen)
    }

    companion object
}
