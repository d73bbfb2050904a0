/*
 * Builds the rewards parts of the bag: a list of point-to-money conversions, an active or inactive
 * rewards item, and a potential-rewards item. createRewardsItem returns an inactive item when
 * there are zero active points. Otherwise it builds the conversion list and picks a selected
 * reward. That reward is the one already applied in the cart, or else the highest-points entry, or
 * else a placeholder. It then derives the labels and the redeem-selector state. Styled spans are
 * normal weight for GAP and bold for other brands.
 */
package app.bag.checkout

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.style.StyleSpan
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import brand2.Brand
import app.brand.toProductBrand
import app.resources.getString
import spannable.SpannableStringProvider
import app.ui.formatWithCurrencySymbol
import app.ui.formatWithSeparators
import app.ui.formatWithoutCurrencySymbol
import extensions.orZero
import app.ui.widget.AppConfig
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.buy.cart.model.CartData
import com.valvirex.bronga.domain.home.buy.cart.model.Points
import com.valvirex.bronga.domain.home.shared.rewards.model.ConversionListItems
import com.valvirex.bronga.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel
import java.lang.ref.WeakReference

class RewardsItemFactory(
    context: Context,
    private val spannableStringProvider: SpannableStringProvider
) {
    /**
     * Used for string lookups, while createRewardsItem takes its own Context parameter for the
     * drawable and the adapter.
     */
    private val context: WeakReference<Context> = WeakReference(context)

    fun buildConversionList(conversionListResponse: ConversionListItems): List<PointsConversionItem> {
        // The format string is fetched once and filled for each item, and the labels are written
        // into the passed items, so the caller's objects change too.
        val conversionStringId = context.getString(R.string.my_bag_menu_rewards_conversion)
        conversionListResponse.forEach { item ->
            item.label = String.format(
                conversionStringId,
                item.amount.formatWithCurrencySymbol(),
                item.points.formatWithSeparators()
            )
        }

        val activeItem = PointsConversionItem(
            points = 0,
            amount = 0.0,
            label = context.getString(R.string.my_bag_menu_rewards_preselect)
        )
        val existingZeroItem = conversionListResponse.firstOrNull { it.points == 0 }

        val modifiedList = conversionListResponse.toMutableList()
        // With no zero-points entry, the preselect item is prepended, so [100, 200] becomes [pre,
        // 100, 200]; otherwise it overwrites index 0.
        if (existingZeroItem == null) {
            modifiedList.add(0, activeItem)
        } else {
            modifiedList[0] = activeItem
        }

        return modifiedList
    }

    private fun buildPreselectionLabel(preselection: PointsConversionItem): CharSequence {
        // Zero points or an empty label give the plain preselect prompt. Otherwise the label is
        // styled from its start to one character before the first '(', so "$5 (500 pts)" styles
        // "$5".
        return if (preselection.points == 0 || preselection.label.orEmpty().isEmpty()) {
            spannableStringProvider.provide(context.getString(R.string.my_bag_menu_rewards_preselect))
        } else {
            createStyledSpannable(
                text = preselection.label.orEmpty(),
                startIndex = 0,
                endIndex = preselection.label.orEmpty().indexOf("(") - 1,
            )
        }
    }

    private fun createStyledSpannable(
        text: String,
        startIndex: Int,
        endIndex: Int
    ): Spannable {
        return spannableStringProvider.provide(text).apply {
            // Spans use SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge stays unstyled.
            val isGap = AppConfig.instance.brand == Brand.GAP
            setSpan(
                if (isGap)
                    StyleSpan(Typeface.NORMAL)
                else
                    StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    fun createRewardsItem(
        cartData: CartData,
        activePoints: Int?,
        conversionListResponse: ConversionListItems,
        context: Context
    ): MyBagUIModel.MyBagRewardsItem {
        val brand = AppConfig.instance.brand
        // Null active points count as zero.
        val points = activePoints.orZero()
        val subTotal = cartData.subTotal
        val cartDataPoints = cartData.points

        // Loads the apply icon through the context parameter, not the weak one; Old Navy gets its
        // own icon and other brands get the default.
        val icon = ContextCompat.getDrawable(
            context,
            if (AppConfig.instance.brand == Brand.OldNavy)
                R.drawable.ic_apply_navy
            else R.drawable.ic_apply
        )

        // With no active points the item is inactive, and the hint is filled with 100, the same
        // threshold that the points are compared against below.
        if (points == 0) {
            val messageRewards = this.context.getString(
                R.string.my_bag_menu_rewards_active_rewards_message,
                points
            )

            // Styling runs from just after the first ':' to the end; with no colon, indexOf gives
            // -1, so the span starts at 0.
            val styleRewards = createStyledSpannable(
                text = messageRewards,
                startIndex = messageRewards.indexOf(":") + 1,
                endIndex = messageRewards.length
            )

            val earnNextMessageInfoText = this.context.getString(
                R.string.my_bag_menu_rewards_earn_points_and_get,
                100
            )

            return MyBagUIModel.MyBagRewardsItem.MyBagRewardsInactiveItem(
                pointsTotalActive = points,
                remainingBalancePoints = styleRewards,
                isRedeemSelectorEnabled = false,
                arePointsApplied = false,
                selectedItemLabel = earnNextMessageInfoText,
                backgroundSelector = R.drawable.placeholder_gap_up_rewards,
                rewardsCheckboxDrawable = icon,
            )
        }

        // The adapter is backed by conversionItemList, including its preselect entry.
        val conversionItemList = buildConversionList(conversionListResponse)
        val conversionAdapter = ArrayAdapter<PointsConversionItem>(
            context,
            R.layout.item_rewards_conversion,
            conversionItemList
        )

        val conversionStringId = this.context.getString(R.string.my_bag_menu_rewards_conversion)
        // Points count as applied only when both the cart's points and its amount are non-zero.
        val isApplied = cartDataPoints.points != 0 && cartDataPoints.amount != 0
        val selectedReward = if (isApplied) {
            // The applied reward is rebuilt from the cart's own values, and its amount is
            // formatted without a currency symbol, unlike the list labels.
            val appliedPoints = cartData.points.points.orZero()
            val appliedAmount = cartData.points.amount.orZero()
            PointsConversionItem(
                points = appliedPoints,
                amount = appliedAmount.toDouble(),
                label = String.format(
                    conversionStringId,
                    appliedAmount.formatWithoutCurrencySymbol(),
                    appliedPoints.formatWithSeparators()
                ),
            )
        } else {
            val rewardsMaxValue = conversionItemList.maxByOrNull { it.points }
            val rewardsCentsMessage: String
            // Below 100 points, the placeholder message is filled with 100 - points, so 40 points
            // gives 60.
            if (points < 100) {
                val formattedValue =
                    this.context.getString(R.string.my_bag_menu_rewards_earn_points_and_get)

                rewardsCentsMessage = String.format(formattedValue, 100 - points)
            } else {
                rewardsCentsMessage = String.format(
                    conversionStringId,
                    rewardsMaxValue?.amount.orZero().formatWithCurrencySymbol(),
                    rewardsMaxValue?.points.orZero().formatWithSeparators()
                )
            }
            // The highest-points entry is the default only at 100 points or more; otherwise a
            // zero-points placeholder is used.
            rewardsMaxValue?.takeIf { points >= 100 } ?: PointsConversionItem(
                points = 0,
                amount = 0.0,
                label = rewardsCentsMessage,
            )
        }

        // Below 100 unapplied points the placeholder label is shown as is, and every other case
        // goes through buildPreselectionLabel.
        val preselectedItem = if (!isApplied && points < 100) selectedReward.label.orEmpty() else buildPreselectionLabel(selectedReward)
        val availableRewards = if (isApplied) selectedReward.points else 0
        // Applied points are subtracted from the balance, so 500 active with 200 applied shows
        // 300.
        val amountToRedeem = points - availableRewards

        val messageRewards =
            this.context.getString(
                R.string.my_bag_menu_rewards_active_rewards_message,
                amountToRedeem.formatWithSeparators()
            )

        val rewardsMessageStyle = createStyledSpannable(
            text = messageRewards,
            startIndex = messageRewards.indexOf(":") + 1,
            endIndex = messageRewards.length
        )

        val selectedRewardsLabel = if (isApplied) {
            this.context.getString(
                R.string.my_bag_menu_rewards_points_applied,
                selectedReward.points.formatWithSeparators()
            )
        } else {
            this.context.getString(
                R.string.my_bag_menu_rewards_conversion_applied,
                selectedReward.amount.formatWithCurrencySymbol(),
                selectedReward.points.formatWithSeparators()
            )
        }

        // The selector is enabled only when the subtotal is positive and the user either has 100
        // or more points or already has points applied.
        val isPointModified = points >= 100 || isApplied
        val hasSubTotal = subTotal > 0.0

        return MyBagUIModel.MyBagRewardsItem.MyBagRewardsActiveItem(
            pointsTotalActive = points,
            remainingBalancePoints = rewardsMessageStyle,
            amountsAdapter = conversionAdapter,
            isRedeemSelectorEnabled = isPointModified && hasSubTotal,
            arePointsApplied = isApplied,
            preselection = selectedReward,
            selectedItemLabel = preselectedItem,
            redeemingPointsText = selectedRewardsLabel,
            rewardsRedeemRes = R.string.my_bag_menu_rewards_remove_points_applied,
            amountsList = conversionItemList,
            backgroundSelector = R.drawable.placeholder_gap_up_rewards,
            rewardsCheckboxDrawable = icon,
            brand = brand.toProductBrand()
        )
    }

    fun createPotentialRewardsItem(
        points: Points,
    ): MyBagUIModel.MyBagPotentialRewardsItem {
        val brand = AppConfig.instance.brand
        // Only GAP and Athleta get a value here; other brands pass null
        val brandSpecificValue = if (brand == Brand.Athleta || brand == Brand.GAP) 0 else null

        // A null potential count is shown as 0.
        return MyBagUIModel.MyBagPotentialRewardsItem(
            context.getString(
                R.string.my_bag_potential_rewards_message,
                (points.potential ?: 0).toString()
            ),
            brand.toProductBrand(),
            brandSpecificValue,
        )
    }
}
