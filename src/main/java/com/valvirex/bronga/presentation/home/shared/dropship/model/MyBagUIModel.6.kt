package com.valvirex.bronga.presentation.home.shared.dropship.model

import android.graphics.drawable.Drawable
import android.widget.ArrayAdapter
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import brand.ProductBrand
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.shared.rewards.model.PointsConversionItem
import pointsredeem.RedeemItem

/**
 * Sealed, so a when over these models is exhaustive.
 */
sealed interface MyBagUIModel {
    /**
     * Also implements RedeemItem, so every subtype can be passed where a RedeemItem is expected.
     */
    sealed class MyBagRewardsItem : MyBagUIModel, RedeemItem {
        @Keep
        data class MyBagRewardsActiveItem(
            val pointsTotalActive: Int,
            override val remainingBalancePoints: CharSequence,
            val amountsAdapter: ArrayAdapter<PointsConversionItem>,
            override val isRedeemSelectorEnabled: Boolean,
            override val arePointsApplied: Boolean,
            override val preselection: PointsConversionItem,
            override val selectedItemLabel: CharSequence,
            val redeemingPointsText : String,
            @StringRes val rewardsRedeemRes : Int,
            override val amountsList: List<PointsConversionItem>,
            @StringRes override val titleDialog: Int = R.string.rewards_apply_expired_dialog_title,
            @StringRes override val positiveButtonDialog: Int = R.string.positive_label,
            @StringRes override val negativeButtonDialog: Int = R.string.negative_label,
            @LayoutRes override val itemPointLayout: Int = R.layout.item_simple_text,
            @DrawableRes override val backgroundSelector: Int,
            val brand: ProductBrand,
            override val rewardsCheckboxDrawable: Drawable?
        ) : MyBagRewardsItem(), RedeemItem.RedeemSelector
    }
}
