package com.valvirex.bronga.presentation.home.buy.rewards

import com.valvirex.bronga.presentation.home.buy.rewards.model.PromoRewardsModel

/** The bag's applied codes, as the promo sheet lists them; the bag's promos row hands it new rows with [updateItems]. */
class PromoCodeAdapter(
    onPromoCodeRemoveAction: (PromoRewardsModel.PromoRewardsItem) -> Unit,
    onBonusCashLegalInfoClick: (legalText: String, promoId: String, isAction: Boolean) -> Unit,
) : promorewards.PromoCodeAdapter(onPromoCodeRemoveAction, onBonusCashLegalInfoClick) {

    fun updateItems(items: List<PromoRewardsModel>) = submitList(items)
}
