/*
 * Each event is a subclass that fixes its event name and builds its properties map from its
 * constructor arguments. TierEvent subclasses all send the member's tier and screen under the same
 * keys, and ActionEvent objects send an empty map. The remaining classes build their own maps with
 * keys ending in _app.
 */
package tracking

import analytics.AnalyticsEvent

/** The wallet's and rewards' analytics events: the member's tier and the screen they were on. */
sealed class WalletEvent(override val name: String) : AnalyticsEvent {

    /** An event of a screen seen by a member of [loyaltyTier]. */
    abstract class TierEvent(name: String, loyaltyTier: String, screenName: String) : WalletEvent(name) {
        /**
         * Built once in the constructor: WalletOverview("Gold", "wallet") gives
         * {loyalty_tier_status_app=Gold, screen_app=wallet}.
         */
        override val properties: Map<String, Any?> = mapOf("loyalty_tier_status_app" to loyaltyTier, "screen_app" to screenName)
    }

    /** A tap without further data. */
    abstract class ActionEvent(name: String) : WalletEvent(name) {
        /**
         * A getter, so each read returns emptyMap(); the objects below share it as singletons.
         */
        override val properties: Map<String, Any?> get() = emptyMap()
    }

    /**
     * These subclasses differ only in the event name they pass up, so adding one needs only a new
     * name.
     */
    class WalletOverview(loyaltyTier: String, screenName: String) : TierEvent("Wallet Overview", loyaltyTier, screenName)
    class WalletInfo(loyaltyTier: String, screenName: String) : TierEvent("Wallet Info", loyaltyTier, screenName)
    class WalletTierView(loyaltyTier: String, screenName: String) : TierEvent("Wallet Tier Viewed", loyaltyTier, screenName)
    class WalletTier(loyaltyTier: String, screenName: String) : TierEvent("Wallet Tier", loyaltyTier, screenName)
    class PointsBalance(loyaltyTier: String, screenName: String) : TierEvent("Points Balance", loyaltyTier, screenName)
    class WalletBalance(loyaltyTier: String, screenName: String) : TierEvent("Wallet Balance", loyaltyTier, screenName)
    class RewardsPoints(loyaltyTier: String, screenName: String) : TierEvent("Rewards Points", loyaltyTier, screenName)
    class WalletUnknown(loyaltyTier: String, screenName: String) : TierEvent("Wallet Unknown", loyaltyTier, screenName)
    class WalletLoaded(loyaltyTier: String, screenName: String) : TierEvent("Wallet Loaded", loyaltyTier, screenName)
    class PointsAndRewardsLoaded(loyaltyTier: String, screenName: String) : TierEvent("Points And Rewards Loaded", loyaltyTier, screenName)
    class PointsSectionSelected(loyaltyTier: String, screenName: String) : TierEvent("Points Section Selected", loyaltyTier, screenName)
    class RewardsSectionSelected(loyaltyTier: String, screenName: String) : TierEvent("Rewards Section Selected", loyaltyTier, screenName)
    class TiersSectionSelected(loyaltyTier: String, screenName: String) : TierEvent("Tiers Section Selected", loyaltyTier, screenName)

    /**
     * Sends a TierEvent's tier and screen keys plus the application name and brand. It extends
     * WalletEvent directly, so it is not a TierEvent in type checks.
     */
    class ApplyNow(loyaltyTier: String, screenName: String, application_name: String, brand: String) : WalletEvent("Apply Now Tapped") {
        override val properties: Map<String, Any?> = mapOf(
            "loyalty_tier_status_app" to loyaltyTier, "screen_app" to screenName,
            "application_name_app" to application_name, "brand_app" to brand,
        )
    }

    /**
     * Here the tier comes last in the constructor but is still stored under the
     * loyalty_tier_status_app key.
     */
    class Membership(tag: String, pageName: String, loyaltyTier: String) : WalletEvent("Membership") {
        override val properties: Map<String, Any?> =
            mapOf("tag_app" to tag, "page_name_app" to pageName, "loyalty_tier_status_app" to loyaltyTier)
    }

    /**
     * The four screen-only events carry just screen_app; their name is their only difference.
     */
    class PointsAndRewardsOpened(screenName: String) : WalletEvent("Points And Rewards Opened") {
        override val properties: Map<String, Any?> = mapOf("screen_app" to screenName)
    }

    class WalletOpened(screenName: String) : WalletEvent("Wallet Opened") {
        override val properties: Map<String, Any?> = mapOf("screen_app" to screenName)
    }

    class RewardsViewed(screenName: String) : WalletEvent("Rewards Viewed") {
        override val properties: Map<String, Any?> = mapOf("screen_app" to screenName)
    }

    class WalletViewed(screenName: String) : WalletEvent("Wallet Viewed") {
        override val properties: Map<String, Any?> = mapOf("screen_app" to screenName)
    }

    class AbTest(abtestingVar: String) : WalletEvent("Wallet AB Test") {
        override val properties: Map<String, Any?> = mapOf("abtesting_var_app" to abtestingVar)
    }

    /**
     * Objects, since they take no arguments: every send of WalletNextAction is the same instance,
     * named "Wallet Next Tapped".
     */
    object WalletNextAction : ActionEvent("Wallet Next Tapped")
    object WalletDoneAction : ActionEvent("Wallet Done Tapped")
    object RewardsSendAction : ActionEvent("Rewards Send Tapped")
    object RewardsNextAction : ActionEvent("Rewards Next Tapped")
    object RewardsDoneAction : ActionEvent("Rewards Done Tapped")

    /** The rewards screen's sections. */
    enum class RewardsSection { Points, Rewards, Tiers }
}
