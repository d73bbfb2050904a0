/*
 * Sends promo, reward and bag analytics through the analytics service. Bag events go through
 * sendBagEvent, which adds the tracker's optional page type and name. Session and app events pass
 * through unchanged, and the promos-displayed call is tracked as a screen rather than an event.
 */
package promo.tracking

import analytics.AnalyticsService
import events.BagEvent
import com.valvirex.bronga.domain.home.shared.rewards.model.RewardType
import com.valvirex.bronga.framework.home.buy.bag.analytics.BagScreen
import app.ui.widget.AppConfig
import analytics4.AppEvent
import analytics.events2.SessionEvent

class PromoTrackerImpl(
    private val analyticsService: AnalyticsService,
    private val pageType:String? = null,
    private val pageName:String? = null
) : PromoTracker {
    /**
     * The pageType and pageName arguments shadow the constructor values, and only the arguments
     * are used here.
     */
    override fun trackPromosAndBonusCashDisplayed(screen: String, pageType: String, pageName: String) {
        analyticsService.trackScreen(BagScreen.PromosAndBonusCashDisplayed(screen, pageType, pageName))
    }

    /**
     * The brand config singleton is read once, when the tracker is built, so it must be ready
     * before construction. trackBagLoaded takes its loaded info from this value.
     */
    private val bagInfo = AppConfig.BrandConfigCompanion.instance.brand

    override fun trackScreenViewed(screen: String) {
        sendScreenEvent(SessionEvent.RegisterTapped(screen))
    }

    override fun trackScreenDisplayed(screen: String) {
        sendScreenEvent(SessionEvent.SignInTapped(screen))
    }

    override fun trackRewardsDisplayed(screen: String, rewardsType: RewardType?) {
        val rewards = mapRewardType(rewardsType)
        sendBagEvent(BagEvent.RewardsDisplayed(rewardCategory = rewards, pageName = screen))
    }

    override fun trackRewardsSelected(screen: String, rewardType: RewardType?) {
        val rewards = mapRewardType(rewardType)
        sendBagEvent(BagEvent.RewardsSelected(rewardCategory = rewards, pageName = screen))
    }

    override fun trackBagLoaded() {
        sendBagEvent(BagEvent.BagLoaded(bagInfo = bagInfo.bagLoadedInfo()))
    }

    /**
     * Dismissal is reported as the generic back-button app event, so it carries no page fields.
     */
    override fun trackPromoDismissed() {
        sendEvent(event = AppEvent.BackButtonTappedEvent)
    }

    override fun trackPromoCodeApplied(code: String, screen: String) {
        sendBagEvent(
            BagEvent.PromoCodeApplied(
                promoCode = code,
                pageName = screen
            )
        )
    }

    override fun trackPromoCodeRemoved(code: String, screen: String) {
        sendBagEvent(
            BagEvent.PromoCodeRemoved(
                promoCode = code,
                pageName = screen
            )
        )
    }

    /**
     * Any type outside the three listed, including null, falls back to Point.
     */
    private fun mapRewardType(rewards: RewardType?): BagEvent.RewardSource {
        val rewards = when (rewards) {
            RewardType.SUPER_CASH -> BagEvent.RewardSource.SuperCash
            RewardType.GAP_CASH -> BagEvent.RewardSource.GapCash
            RewardType.MTL -> BagEvent.RewardSource.LoyaltyRewards
            else -> BagEvent.RewardSource.Point
        }
        return rewards
    }

    /**
     * The event is changed in place before it is tracked. A null page type or page name leaves
     * that field as the event was built.
     */
    private fun sendBagEvent(event: BagEvent) {
        analyticsService.trackEvent(
            event = event.also { bagEvent ->
                pageType?.let { pageType ->
                    bagEvent.setPageType(pageType)
                }

                pageName?.let { pageName ->
                    bagEvent.setPageName(pageName)
                }
            }
        )
    }

    private fun sendEvent(event: AppEvent) {
        analyticsService.trackEvent(
            event = event
        )
    }

    private fun sendScreenEvent(event: SessionEvent) {
        analyticsService.trackEvent(
            event = event
        )
    }
}
