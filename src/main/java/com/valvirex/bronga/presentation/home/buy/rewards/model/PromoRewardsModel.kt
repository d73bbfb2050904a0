package com.valvirex.bronga.presentation.home.buy.rewards.model

import android.os.Parcelable
import com.valvirex.bronga.domain.home.shared.rewards.model.RewardType
import kotlinx.parcelize.Parcelize

/** A promo row of the bag's promos section: an applied code or an available bonus cash offer. */
sealed class PromoRewardsModel : Parcelable {
    @Parcelize
    data class PromoRewardsItem(
        val id: String,
        val code: String,
        val value: String,
        val type: RewardType? = null,
        val associate: Boolean = false,
        val sideButton: PromoRewardsSideButton = PromoRewardsSideButton.REMOVE_ENABLED
    ) : PromoRewardsModel()

    @Parcelize
    data class PromoBonusCashItem(
        val name: String,
        val code: String,
        val value: String,
        val imageUrl: String? = null,
        val type: RewardType? = null
    ) : PromoRewardsModel()
}
