/*
 * Binds one rewards row in a RecyclerView. The init block sets up listeners, the checkbox label
 * and brand-based text sizes once per holder. After that, bind picks a binder by the item's
 * runtime type, and both binders finish in bindSelectedItem to style the amount field. The active
 * binder stores the preselection and the amounts list, which the amount-field click and the
 * checkbox listener read later. isActiveItemBound decides whether checkbox changes reach
 * onRedeemOrRemoveRewards.
 */
package app.home.viewholders

import android.view.ViewGroup
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import app.image.TextStyle
import app.image.applyTextStyle
import app.image.scaleTextSize
import app.ui.onDebouncedClick
import app.ui.setMarginsDp
import app.ui.widget.AppConfig
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemRewardsAcceleratedBinding
import com.valvirex.bronga.domain.home.shared.rewards.model.PointsConversionItem
import brand2.Brand
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.model.MelteNexItem.RewardAcceleratedItem.RewardAcceleratedActiveItem
import rewards.RewardsItemModel

/**
 * Binds a RewardsItemModel into the rewards row. rewardsFlow is fixed per holder and decides whether
 * the root margin is cleared, whatever item type is bound later.
 */
class RewardsAcceleratedViewHolder(
    private val binding: ItemRewardsAcceleratedBinding,
    private val onInfoIconClick: () -> Unit,
    private val showRewardsPointsDialog: () -> Unit,
    private val onRedeemOrRemoveRewards: (PointsConversionItem, Boolean) -> Unit,
    private val rewardsFlow: RewardsItem
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned only in bindPreselectedRewards, so the amount-field click relies on an active item
     * having been bound. An empty list makes that click do nothing.
     */
    private lateinit var pointsAmountList: List<PointsConversionItem>
    /**
     * The conversion handed to onRedeemOrRemoveRewards when the user toggles the checkbox. It is
     * assigned together with pointsAmountList.
     */
    private lateinit var selectedPoints: PointsConversionItem
    /**
     * Set true by the active binder and false by the inactive binder. While false, checkbox
     * toggles are not reported at all.
     */
    private var isActiveItemBound = false

    init {
        binding.imageInfoIcon.onDebouncedClick {
            onInfoIconClick.invoke()
        }
        // Opens the points dialog only when there is at least one amount to choose from.
        binding.textInputAmount.onDebouncedClick {
            if (pointsAmountList.isNotEmpty()) {
                showRewardsPointsDialog.invoke()
            }
        }
        // The isPressed check lets only user presses through. The isChecked writes made during
        // binding leave the button unpressed, so rebinding a row does not trigger redeem or
        // remove.
        binding.checkboxRedeemMyRewards.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed && isActiveItemBound) {
                onRedeemOrRemoveRewards(selectedPoints, isChecked)
            }
        }
        val textRedeemMyRewards = binding.root.context.getString(R.string.rewards_howToEarn_redeemMyRewards)
        binding.checkboxRedeemMyRewards.text = textRedeemMyRewards.applyTextStyle(TextStyle.SENTENCE)

        // OldNavy and BananaRepublic use identical sizes, and other brands differ only in the
        // remaining-balance size. These sizes hold only until the first bind, because both binders
        // rescale tvRemainingBalance and the checkbox, and bindSelectedItem rescales
        // textInputAmount.
        when (AppConfig.instance.brand) {
            Brand.OldNavy -> {
                binding.tvRemainingBalance.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.arcus_font_size_x_small))
                binding.checkboxRedeemMyRewards.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.arcus_font_size_x_smallest))
                binding.textInputAmount.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.arcus_font_size_xx_small))
            }
            Brand.BananaRepublic -> {
                binding.tvRemainingBalance.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.arcus_font_size_x_small))
                binding.checkboxRedeemMyRewards.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.arcus_font_size_x_smallest))
                binding.textInputAmount.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.arcus_font_size_xx_small))
            }
            else -> {
                binding.tvRemainingBalance.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.arcus_font_size_x_extra_small))
                binding.checkboxRedeemMyRewards.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.arcus_font_size_x_smallest))
                binding.textInputAmount.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.arcus_font_size_xx_small))
            }
        }
    }

    /**
     * bind only tests for SimpleRewardsItem, so PreselectedRewardsItem keeps whatever margin the
     * layout gives the root.
     */
    sealed class RewardsItem {
        object PreselectedRewardsItem : RewardsItem()
        object SimpleRewardsItem : RewardsItem()
    }

    private fun resetRootMargin() {
        // The left margin alone decides. For example, margins of left 0 and top 8 are left as they
        // are, while left 16 clears all four sides.
        if (binding.root.layoutParams is ViewGroup.MarginLayoutParams &&
            (binding.root.layoutParams as ViewGroup.MarginLayoutParams).leftMargin != 0
        ) {
            binding.root.setMarginsDp(0, 0, 0, 0)
        }
    }

    private fun bindPreselectedRewards(item: RewardAcceleratedActiveItem) {
        // The state is stored before isChecked is written, so the listener sees this item's
        // selection if it runs.
        isActiveItemBound = true
        selectedPoints = item.preselection
        pointsAmountList = item.amountsList

        with(binding) {
            checkboxRedeemMyRewards.isEnabled = item.isRedeemSelectorEnabled
            tvRemainingBalance.text = item.remainingBalancePoints.toString().applyTextStyle(TextStyle.SENTENCE)
            // Uses a different remaining-balance size from the inactive binder, which uses the
            // medium size.
            tvRemainingBalance.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.font_size_small))
            tvTitleRewards.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.arcus_font_size_x_extra_small))
            checkboxRedeemMyRewards.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.arcus_font_size_x_extra_small))
            // This programmatic write does not report a change because the button is not pressed.
            checkboxRedeemMyRewards.isChecked = item.arePointsApplied
        }
        bindSelectedItem(item.backgroundSelector, item.isRedeemSelectorEnabled, item.selectedItemLabel, item.rewardsCheckboxDrawable)
    }

    /**
     * Leaves selectedPoints and pointsAmountList untouched, so a recycled holder keeps whatever
     * an earlier Preselected bind set. The checkbox is cleared and its clicks are not reported.
     */
    private fun bindSimpleRewards(item: RewardsItemModel.RewardsInactiveModel) {
        isActiveItemBound = false
        with(binding) {
            checkboxRedeemMyRewards.isChecked = false
            checkboxRedeemMyRewards.isEnabled = item.isRedeemSelectorEnabled
            tvRemainingBalance.text = item.remainingBalancePoints.toString().applyTextStyle(TextStyle.SENTENCE)
            tvRemainingBalance.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.arcus_font_size_medium))
            tvTitleRewards.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.arcus_font_size_x_extra_small))
            checkboxRedeemMyRewards.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.arcus_font_size_x_extra_small))
        }
        bindSelectedItem(item.backgroundSelector, item.isRedeemSelectorEnabled, item.selectedItemLabel, item.rewardsCheckboxDrawable)
    }

    /**
     * The shared last step of both binders. The checkbox drawable, enabled state, label and text
     * size are applied for every brand, but OldNavy keeps its existing amount-field background.
     */
    private fun bindSelectedItem(
        backgroundSelector: Int,
        isRedeemSelectorEnabled: Boolean,
        selectedItemLabel: CharSequence,
        rewardsCheckbox: Drawable?
    ) {
        with(binding) {
            textInputAmount.apply {
                // The padding is read before the background changes, so the values restored below
                // are the ones the view had at bind time.
                val paddingBottom = paddingBottom
                val paddingTop = paddingTop
                val paddingEnd = paddingEnd
                val paddingStart = paddingStart

                // Runs for every brand. A null drawable is passed straight to buttonDrawable.
                checkboxRedeemMyRewards.buttonDrawable = rewardsCheckbox
                if (AppConfig.instance.brand != Brand.OldNavy) {
                    // Setting a background resource resets the padding, so it is restored afterwards
                    setBackgroundResource(backgroundSelector)
                    setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
                }
                isEnabled = isRedeemSelectorEnabled
                text = selectedItemLabel.toString().applyTextStyle(TextStyle.SENTENCE)
                scaleTextSize(binding.root.context.resources.getDimension(R.dimen.arcus_font_size_x_extra_small))
            }
        }
    }

    /**
     * The margin reset depends on the flow fixed at construction, not on the item, so it runs on
     * every bind of a SimpleRewardsItem holder.
     */
    fun bind(item: RewardsItemModel) {
        if (rewardsFlow is RewardsItem.SimpleRewardsItem) {
            resetRootMargin()
        }
        // Any other RewardsItemModel subtype leaves the row as it was last bound.
        if (item is RewardAcceleratedActiveItem) {
            bindPreselectedRewards(item)
        } else if (item is RewardsItemModel.RewardsInactiveModel) {
            bindSimpleRewards(item)
        }
    }
}
