/*
 * Declares the analytics events the app can report: page views, experiment exposure, savings
 * shown, code entry and code errors, screen open and close, bag contents and taps, and each step
 * of reward redemption. Only trackSavingsAmountShown suspends, so it alone must be called from a
 * coroutine.
 */
package app.analytics2

import result.ApiError
import experiments.ExperimentVariation
import com.valvirex.bronga.domain.home.shared.rewards.model.RewardType
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel

interface AnalyticsTracker {
    fun trackPageView(
        pageType: String,
        pageName: String,
        preApproved: Boolean,
        assetSiteCode: String
    )

    fun trackExperimentViewed(experimentIdVariationId: ExperimentVariation)
    fun trackExperimentSelected(experimentIdVariationId: ExperimentVariation)
    fun trackExperimentImpression(experimentIdVariationId: ExperimentVariation)
    /**
     * Being suspend, callers must await this one, unlike every other event here.
     */
    suspend fun trackSavingsAmountShown(savingsAmount: String, preApproved: Boolean)

    fun trackCodeEntered(code: String, screen: String)
    /**
     * errorMessage may be null, while errorCode is always required.
     */
    fun trackCodeError(code: String, errorCode: String, errorMessage: String?, screen: String)

    fun trackScreenOpened()
    fun trackScreenClosed()

    /**
     * Emptiness is passed separately from the item list.
     */
    fun trackMyBagItems(
        items: List<MyBagUIModel.MyBagUIProductItem>,
        bagType: String,
        isBagEmpty: Boolean
    )
    fun trackMyBagItemTapped(item: MyBagUIModel.MyBagUIProductItem)

    /**
     * rewardType defaults to null, so callers may omit it.
     */
    fun trackRedeemRewardsTapped(screen: String, rewardType: RewardType? = null)
    fun trackRedeemRewardsCancelTapped(screen: String, rewardsType: RewardType? = null)
    fun trackRewardsRedemptionSuccess(screen: String, rewardsType: RewardType? = null)
    /**
     * The failing ApiError is passed whole.
     */
    fun trackRewardsRedemptionFailure(screen: String, error: ApiError, rewardsType: RewardType? = null)
}
