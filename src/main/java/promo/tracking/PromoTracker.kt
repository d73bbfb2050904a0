/*
 * Declares the analytics calls for bag, promo and rewards screens: screen views, reward display
 * and selection, bag loading, promo dismissal and promo code changes.
 */
package promo.tracking

import com.valvirex.bronga.domain.home.shared.rewards.model.RewardType

interface PromoTracker {
    fun trackPromosAndBonusCashDisplayed(screen: String, pageType: String, pageName: String)
    fun trackScreenViewed(screen: String)
    fun trackScreenDisplayed(screen: String)
    fun trackRewardsDisplayed(screen: String, rewardsType: RewardType?)
    fun trackRewardsSelected(screen: String, rewardType: RewardType?)

    fun trackBagLoaded()

    fun trackPromoDismissed()

    fun trackPromoCodeApplied(code: String, screen: String)

    fun trackPromoCodeRemoved(code: String, screen: String)
}
