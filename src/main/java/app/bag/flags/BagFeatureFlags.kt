/*
 * Answers bag-screen feature and experiment questions by reading named flags from a
 * FeatureFlagHelper that is held only weakly. Each property reads its flag fresh on every access,
 * so a value follows whatever the helper returns at that moment. Once the helper has been
 * collected, every Boolean reports false and every variation reports null. String flags count as
 * on only for one exact variant value, while the other properties use the helper's own enabled
 * checks.
 */
package app.bag.flags

import com.valvirex.bronga.domain.home.buy.cart.flags.BagFeatureFlagsHelper
import com.valvirex.bronga.domain.home.buy.model.TruncatedMessageVariation
import experiments.ExperimentVariation
import featureflags.FeatureFlagHelper
import java.lang.ref.WeakReference

class BagFeatureFlags(featureFlagHelper: FeatureFlagHelper) : BagFeatureFlagsHelper {

    /**
     * The weak reference means this object never keeps the helper alive, so a caller must hold its
     * own strong reference for flags to read as set.
     */
    private val helper: WeakReference<FeatureFlagHelper> = WeakReference(featureFlagHelper)

    override val isOOSFindSimilarBagEnabled: Boolean
        get() = when (helper.get()?.stringFlag("oos_find_similar_bag")) {
            "challenger_oos_find_similar" -> true
            else -> false
        }

    /**
     * A present string is mapped through TruncatedMessageVariation.fromKey; a missing flag skips
     * the mapping and yields null.
     */
    override val truncatedMessageTenderShiftVariation: TruncatedMessageVariation?
        get() = helper.get()?.stringFlag("truncated_message_on_bag")?.let {
            TruncatedMessageVariation.fromKey(it)
        }

    override val acceleratedCheckoutABTestingVariation: ExperimentVariation?
        get() = helper.get()?.experimentVariation("accelerated_checkout")

    override val acceleratedCheckoutAATestingVariation: ExperimentVariation?
        get() = helper.get()?.experimentVariation("accelerate_checkout_aa_test")

    override val isBagPriceCornEnabled: Boolean
        get() = when (
            helper.get()?.stringFlag("bag_price_corn_version")
        ) {
            "challenger" -> true
            else -> false
        }

    override val isSignInCTAOrderSummaryEnabled: Boolean
        get() = when (
            helper.get()?.stringFlag("sign_in_cta_in_order_summary")
        ) {
            "sign_in_cta_order_summary_challenger" -> true
            else -> false
        }

    override val isGiftMessageInBagEnabled: Boolean
        get() = when (
            helper.get()?.stringFlag("gift_message_in_bag")
        ) {
            "gift_msg_in_bag" -> true
            else -> false
        }

    override val isCartRefreshRequired: Boolean
        get() = helper.get()?.isFlagEnabled("isCartRefreshRequired") ?: false

    override val isGatedProductsExperienceEnabled: Boolean
        get() = helper.get()?.isFlagEnabled("gated_products_experience") ?: false

    /**
     * These use isFeatureEnabled rather than the isFlagEnabled lookup above, which is a different
     * call on the helper.
     */
    override val isChooseYourOwnSaleDayEnabled: Boolean
        get() = helper.get()?.isFeatureEnabled("choose_your_own_sale_day") ?: false

    override val isBopisMenuOptionEnabled: Boolean
        get() = helper.get()?.isFeatureEnabled("bopis_enablement_in_bag") ?: false

    override val isFavoritesListEnabled: Boolean
        get() = helper.get()?.isFeatureEnabled("favorites_list") ?: false
}
