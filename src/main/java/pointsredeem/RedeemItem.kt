package pointsredeem

import com.valvirex.bronga.domain.home.shared.rewards.model.PointsConversionItem

interface RedeemItem {
    /** A row with a points selector: the amounts to choose from and the dialog that lists them. */
    interface RedeemSelector {
        val arePointsApplied: Boolean
        val preselection: PointsConversionItem
        val amountsList: List<PointsConversionItem>
        val titleDialog: Int
        val positiveButtonDialog: Int
        val negativeButtonDialog: Int
        val itemPointLayout: Int
    }
}
