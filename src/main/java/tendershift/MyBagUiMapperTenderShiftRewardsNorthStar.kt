package tendershift

import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel

/** The bag's rewards row with the store card message under it, when the order summary shows one. */
class MyBagUiMapperTenderShiftRewardsNorthStar(
    private val orderSummaryMapper: MyBagUiMapperTenderShiftOrderSummaryNorthStar,
) {
    fun buildRewards(rewardsItem: MyBagUIModel.MyBagRewardsItem): MyBagUIModel =
        orderSummaryMapper.tenderShiftMessage()?.let { MyBagUIModel.MyBagRewardsTenderShiftItem(rewardsItem, it) } ?: rewardsItem
}
