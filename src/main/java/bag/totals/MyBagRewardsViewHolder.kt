/*
 * Binds the rewards-redemption row of a bag list item and passes user actions to callbacks
 * supplied by the owner. The click and check listeners are set once in init. bind runs for each
 * item and branches on the rewards state: the active branch stores the preselected points and the
 * amounts list that those listeners later read, and the inactive branch only refreshes the views.
 * Both branches end in bindRedeemSelector, which styles the amount selector and the checkbox. An
 * active bind must have stored the fields before the amount field or the checkbox is tapped.
 */
package bag.totals

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import brand2.Brand
import app.image.TextFormatter
import app.image.TextStyle
import app.image.scaleTextSize
import app.ui.onDebouncedClick
import app.ui.widget.AppConfig
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemTendershiftMyBagRewardsBinding
import com.valvirex.bronga.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel

/**
 * onRedeemOrRemoveRewards receives the stored selectedPoints together with the checkbox's new
 * checked state.
 */
class MyBagRewardsViewHolder(
    private val binding: ItemTendershiftMyBagRewardsBinding,
    private val onInfoIconClick: () -> Unit,
    private val showRewardsPointsDialog: () -> Unit,
    private val onRedeemOrRemoveRewards: (PointsConversionItem, Boolean) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Both lateinit fields are set only in bindLoadedRewards. Reading either one before that
     * throws UninitializedPropertyAccessException, so the listeners in init depend on an active
     * bind having already run.
     */
    private lateinit var pointsAmountList: List<PointsConversionItem>
    private lateinit var selectedPoints: PointsConversionItem

    init {
        binding.imageInfoIcon.onDebouncedClick {
            onInfoIconClick.invoke()
        }
        binding.textInputAmount.onDebouncedClick {
            // An empty amounts list leaves nothing to choose from, so the dialog is not opened.
            if (pointsAmountList.isNotEmpty()) {
                showRewardsPointsDialog.invoke()
            }
        }
        // The label does not depend on the item, so it is set once per holder here rather than on
        // each bind.
        binding.checkboxRedeemMyRewards.text = TextFormatter.format(
            binding.root.context.getString(R.string.rewards_apply),
            TextStyle.SENTENCE
        )
        binding.checkboxRedeemMyRewards.setOnCheckedChangeListener { checkBox, isChecked ->
            // Only react to user taps, not to programmatic isChecked updates
            if (checkBox.isPressed) {
                // Sends the selection stored by the most recent active bind, not a value read from
                // the view.
                onRedeemOrRemoveRewards.invoke(selectedPoints, isChecked)
            }
        }
    }

    fun bind(item: MyBagUIModel.MyBagRewardsTenderShiftItem) {
        when (val rewardItem = item.rewardsStateItem) {
            is MyBagUIModel.MyBagRewardsItem.MyBagRewardsActiveItem -> bindLoadedRewards(rewardItem)
            is MyBagUIModel.MyBagRewardsItem.MyBagRewardsInactiveItem -> bindOtherRewards(rewardItem)
        }
        // Runs after either branch, so the message is refreshed whatever the rewards state is.
        binding.summary.summaryInfo.text = item.tenderShiftMessage
    }

    private fun bindLoadedRewards(item: MyBagUIModel.MyBagRewardsItem.MyBagRewardsActiveItem) {
        selectedPoints = item.preselection
        pointsAmountList = item.amountsList
        binding.checkboxRedeemMyRewards.isEnabled = item.isRedeemSelectorEnabled
        binding.tvRemainingBalance.text =
            TextFormatter.format(item.remainingBalancePoints.toString(), TextStyle.SENTENCE)
        binding.tvRemainingBalance.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.rewards_balance_text_size))
        binding.tvTitleRewards.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.price_text_size))
        binding.checkboxRedeemMyRewards.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.price_text_size))
        // This is a programmatic change, so the isPressed guard in init keeps it from calling
        // onRedeemOrRemoveRewards.
        binding.checkboxRedeemMyRewards.isChecked = item.arePointsApplied
        bindRedeemSelector(
            item.backgroundSelector,
            item.isRedeemSelectorEnabled,
            item.selectedItemLabel,
            item.rewardsCheckboxDrawable
        )
    }

    private fun bindOtherRewards(item: MyBagUIModel.MyBagRewardsItem.MyBagRewardsInactiveItem) {
        // Unlike bindLoadedRewards, this leaves the selection and amounts list untouched; the
        // checkbox is cleared.
        binding.checkboxRedeemMyRewards.isChecked = false
        binding.checkboxRedeemMyRewards.isEnabled = item.isRedeemSelectorEnabled
        binding.tvRemainingBalance.text =
            TextFormatter.format(item.remainingBalancePoints.toString(), TextStyle.SENTENCE)
        // The balance is sized with rewards_title_text_size here, while the active branch uses
        // rewards_balance_text_size.
        binding.tvRemainingBalance.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.rewards_title_text_size))
        binding.tvTitleRewards.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.price_text_size))
        binding.checkboxRedeemMyRewards.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.price_text_size))
        bindRedeemSelector(
            item.backgroundSelector,
            item.isRedeemSelectorEnabled,
            item.selectedItemLabel,
            item.rewardsCheckboxDrawable
        )
    }

    private fun bindRedeemSelector(
        backgroundSelector: Int,
        isRedeemSelectorEnabled: Boolean,
        selectedItemLabel: CharSequence,
        rewardsCheckboxDrawable: Drawable?
    ) {
        val redeemSelector = binding.textInputAmount
        binding.checkboxRedeemMyRewards.setButtonDrawable(rewardsCheckboxDrawable)
        // One brand skips the background and padding step, so for that brand the selector keeps
        // whatever background it already has.
        if (AppConfig.getInstance().brand != Brand.OldNavy) {
            // Setting a background resource replaces the padding, so restore the previous one
            val paddingBottom = redeemSelector.paddingBottom
            val paddingTop = redeemSelector.paddingTop
            val paddingRight = redeemSelector.paddingEnd
            val paddingLeft = redeemSelector.paddingStart
            redeemSelector.setBackgroundResource(backgroundSelector)
            redeemSelector.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
        // The enabled state is applied for every brand, whether or not the background was
        // replaced.
        redeemSelector.isEnabled = isRedeemSelectorEnabled
        redeemSelector.text =
            TextFormatter.format(selectedItemLabel.toString(), TextStyle.SENTENCE)
        // The text is scaled on every bind, after the label text has been set.
        redeemSelector.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.price_text_size))
    }
}
