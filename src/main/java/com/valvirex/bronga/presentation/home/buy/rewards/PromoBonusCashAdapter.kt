package com.valvirex.bronga.presentation.home.buy.rewards

import com.valvirex.bronga.presentation.home.buy.rewards.model.PromoRewardsModel

/** The bag's bonus cash carousel, as the promo sheet shows it; the bag's promos row hands it new offers with [updateItems]. */
class PromoBonusCashAdapter(
    onBonusCashApplyPromoClick: (PromoRewardsModel.PromoBonusCashItem) -> Unit,
    onBonusCashLegalInfoClick: (legalText: String, promoId: String, isAction: Boolean) -> Unit,
    onMtlOfferClick: (mtlOfferId: String, mtlTermsUrl: String) -> Unit,
    bonusCashNameHeight: Int,
) : promorewards.PromoBonusCashAdapter(onBonusCashApplyPromoClick, onBonusCashLegalInfoClick, onMtlOfferClick, bonusCashNameHeight) {

    fun updateItems(items: List<PromoRewardsModel>) = submitList(items)
}
