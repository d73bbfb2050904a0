package rewards

import android.graphics.drawable.Drawable

/** What a rewards row in the bag shows, whatever its state. */
interface RewardsItemModel {
    val remainingBalancePoints: CharSequence
    val isRedeemSelectorEnabled: Boolean
    val selectedItemLabel: CharSequence
    val backgroundSelector: Int
    val rewardsCheckboxDrawable: Drawable?

    /** A rewards row with nothing to redeem. */
    interface RewardsInactiveModel : RewardsItemModel

    /** A row wrapping a rewards state with the tender-shift message. */
    interface RewardsTenderShiftModel {
        val rewardsStateItem: RewardsItemModel
    }
}
