package com.valvirex.bronga.presentation.home.buy.rewards.model

import com.valvirex.bronga.domain.home.shared.rewards.model.RewardType

/** A promo row of the bag's promos section: an applied code or an available bonus cash offer. */
sealed class PromoRewardsModel {
    data class PromoRewardsItem(
        val id: String,
        val code: String,
        val value: String,
        val type: RewardType? = null,
        val associate: Boolean = false
    ) : PromoRewardsModel()

    data class PromoBonusCashItem(
        val name: String,
        val code: String,
        val value: String,
        val imageUrl: String? = null
    ) : PromoRewardsModel()
}
