package wallet.loyalty

import android.content.Context
import resources.StringResources
import app.rewards.RewardTier
import app.ui.PriceFormatter
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.shared.wallet.model.Wallet
import com.valvirex.bronga.presentation.home.profile.account.newAccountDesign.model.GoalSpendProgress
import java.lang.ref.WeakReference
import kotlin.math.floor
import wallet2.OffersWalletCalculator

/**
 * Calculates numeric and text values for the loyalty points UI from a [Wallet] instance.
 *
 * Every getter reads directly from the current wallet at call time. The wallet is set
 * through [updateWallet].
 *
 * @property walletSegmentationHelper Resolves tier strings into [RewardTier]
 */
class LoyaltyProgressCalculator(
    private val walletSegmentationHelper: OffersWalletCalculator,
    context: Context
) {

    companion object

    private val contextRef = WeakReference(context)

    /** The domain [Wallet] this calculator reads from. */
    private var wallet: Wallet? = null

    /**
     * Resolves the user's current membership tier.
     *
     * @return The [RewardTier] matching the wallet's tierStatus.tier string,
     *         or null if the helper resolves none.
     */
    private fun resolveTier(): RewardTier? = walletSegmentationHelper.parseTier(wallet?.mtl?.tierStatus?.tier)

    /**
     * Returns the active points value rounded down to a multiple of the incremental value,
     * or the incremental value itself when the active points are below it.
     *
     * If the incremental value is 0, returns 1 (avoids division by zero).
     *
     * @return The rounded active points, or 1 if the wallet is missing or the configuration invalid.
     */
    fun getRoundedPoints(): Int {
        // A missing wallet or missing mtl gives 1.
        val mtl = wallet?.mtl ?: return 1
        val active = mtl.points.activePoints
        val incrementalValue = mtl.points.incrementalValue
        // This guard prevents the modulo below from dividing by zero.
        if (incrementalValue == 0) return 1
        // With an incremental value of 100, 250 active points give 200 and 40 give 100, so the
        // result is never below one increment.
        return if (active < incrementalValue) incrementalValue else active - (active % incrementalValue)
    }

    /**
     * Returns the active points amount, rounded down, formatted with [PriceFormatter.formatWhole].
     */
    fun getFormattedActiveAmount(): String {
        val amount = wallet?.mtl?.tierStatus?.activePointsAmount
        // The amount is floored before formatting, so 12.9 shows as 12.
        return PriceFormatter.formatWhole(floor(PriceFormatter.toDoubleOrZero(amount)))
    }

    /**
     * Returns the raw active points value, or 0 if unavailable.
     */
    fun getActivePoints2(): Int = wallet?.mtl?.points?.activePoints ?: 0

    /**
     * Returns the threshold for the next reward milestone ("incremental value"), or 1 if unavailable.
     */
    fun getIncrementalValue2() =
        wallet?.mtl?.let { it.points?.incrementalValue } ?: 1

    /**
     * Returns the color (ARGB int) for the active-points fill.
     *
     * One color is used when the active points exceed the incremental value (default 100),
     * another otherwise; 0 if the color cannot be resolved.
     */
    fun getProgressColor(): Int {
        // A missing incremental value defaults to 100 here, not 1. Active points equal to the
        // incremental value still take the card colour.
        val incremental = wallet?.mtl?.points?.incrementalValue ?: 100
        val active = PriceFormatter.toIntOrZero(wallet?.mtl?.points?.activePoints)
        return if (active > incremental) {
            // If the colour cannot be resolved, 0 is returned.
            StringResources.getOptionalInt(contextRef, R.color.loyalty_blue_dark) ?: 0
        } else {
            StringResources.getOptionalInt(contextRef, R.color.loyalty_blue_card) ?: 0
        }
    }

    /**
     * Returns the localized display name of the user's [RewardTier].
     *
     * Returns null if the context is garbage collected or if the tier is not mapped.
     */
    fun getTierLabel(): String? {
        val context = contextRef.get() ?: return null
        // If the helper resolves no tier from the string, the result is null.
        return resolveTier()?.let { context.getString(it.tierName) }
    }

    /**
     * Returns the current spend and the goal spend wrapped in [GoalSpendProgress].
     */
    fun getGoalSpendProgress(): GoalSpendProgress {
        // Missing tracker values become 0 on both sides.
        val current = PriceFormatter.toIntOrZero(wallet?.mtl?.tierTracker?.currentSpend)
        val goal = PriceFormatter.toIntOrZero(wallet?.mtl?.tierTracker?.goalSpend)
        return GoalSpendProgress(current, goal)
    }

    /**
     * Returns the name of the next tier, or an empty string.
     */
    fun getHigherTier(): String = wallet?.mtl?.tierTracker?.higherTier.orEmpty()

    /**
     * Returns the fill value of the points bar.
     *
     * Up to the incremental value the active points map onto 0..25; above it the remainder
     * of the next increment maps onto 25..50. Returns 1 if the incremental value is 0.
     */
    fun getFillProgress(): Int {
        val activePoints = wallet?.mtl?.points?.activePoints ?: 0
        val incrementalValue = wallet?.mtl?.points?.incrementalValue ?: 1
        if (incrementalValue == 0) return 1
        // Integer maths throughout. With an increment of 100, 60 points give 15 and 100 give 25.
        // Then 130 gives 30*25/100+25 = 32, and 200 drops back to 25. With no wallet the result is
        // 0.
        return if (activePoints <= incrementalValue) activePoints * 25 / incrementalValue
        else activePoints % incrementalValue * 25 / incrementalValue + 25
    }

    /**
     * Returns the amount needed to reach the next tier as a formatted string, or an empty string.
     */
    fun getGoalSpendToHigherTierText(): String = wallet?.mtl?.tierTracker?.goalSpendToHigherTier?.let { PriceFormatter.formatInt(it) }.orEmpty()

    /**
     * Returns the active reward amount, rounded down, as a plain [Int]; 1 when it is 0.
     */
    fun getActiveAmountAsInt(): Int {
        val activePointsAmount = wallet?.mtl?.tierStatus?.activePointsAmount
        val activePoints = floor(PriceFormatter.toDoubleOrZero(activePointsAmount))
        // After flooring, any amount below 1, including a missing one, returns 1, so the result is
        // never 0.
        return if (activePoints != 0.0) activePoints.toInt() else 1
    }

    /** Sets the [Wallet] the values are read from. */
    fun updateWallet(wallet: Wallet) {
        // Nothing is cached, so every getter reflects the new wallet on its next call.
        this.wallet = wallet
    }
}
