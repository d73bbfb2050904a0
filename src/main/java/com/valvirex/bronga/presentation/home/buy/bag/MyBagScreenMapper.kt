package com.valvirex.bronga.presentation.home.buy.bag

import bagmapper.DataMapper
import com.valvirex.bronga.domain.home.buy.cart.model.CartData
import com.valvirex.bronga.domain.home.buy.cart.model.CartDataComposedWithNewData
import com.valvirex.bronga.domain.home.buy.model.MyBagModel
import com.valvirex.bronga.domain.home.shared.buy.model.AfterpayCopyState
import com.valvirex.bronga.presentation.home.buy.bag.model.MyBagUIContentsModel
import com.valvirex.bronga.presentation.shared.BagSharedViewModel
import presentation.mybag.MyBagUiMapper
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel
import tendershift.MyBagUiMapperTenderShiftOrderSummaryNorthStar
import tendershift.MyBagUiMapperTenderShiftRewardsNorthStar

/**
 * The bag screen's rows: [MyBagUiMapper]'s sections with the totals row after the bag's own
 * lines (before the recommendations and saved items). The bag's answer carries no shipping
 * quote, so the totals show no shipping line. Under the store card ("tender shift") experiment the totals
 * and the shopper's rewards row carry its message ([MyBagUiMapperTenderShiftOrderSummaryNorthStar]).
 */
class MyBagScreenMapper(
    private val uiMapper: MyBagUiMapper,
    private val tenderShiftOrderSummary: MyBagUiMapperTenderShiftOrderSummaryNorthStar? = null,
    private val tenderShiftRewards: MyBagUiMapperTenderShiftRewardsNorthStar? = null,
) : DataMapper<CartDataComposedWithNewData> {

    override suspend fun map(data: CartDataComposedWithNewData): MyBagUIContentsModel {
        val cart = data.cartData
        if (cart.isEmpty) return MyBagUIContentsModel(emptyList(), null)
        val rows = uiMapper.buildAllItems(data)
            .map { row -> if (row is MyBagUIModel.MyBagRewardsItem && tenderShiftRewards != null) tenderShiftRewards.buildRewards(row) else row }
            .toMutableList()
        val recommendedHeader = uiMapper.buildRecommendedHeader()
        val at = rows.indexOf(recommendedHeader).takeIf { it >= 0 } ?: rows.size
        val total = uiMapper.buildTotal(totalOf(cart))
        rows.add(at, tenderShiftOrderSummary?.buildTotal(total) ?: total)
        return MyBagUIContentsModel(rows, BagSharedViewModel.BAG_TYPE_SHIP)
    }

    private fun totalOf(cart: CartData) = MyBagModel.MyBagTotal(
        subtotal = cart.subtotal,
        savings = cart.markdownSavings + cart.discount,
        shippingCost = null,
        estimatedTotal = cart.total,
        estimatedTotalCount = cart.itemCount,
        afterpayCopyState = AfterpayCopyState.HideAfterpayCopy,
        shippingOption = null,
        shippingGetItByDate = null,
        savingsSummary = MyBagModel.SavingsSummary(
            markdownSavings = cart.markdownSavings,
            promoSavings = cart.discount,
            rewardSavings = (cart.points.amount ?: 0).toDouble(),
            promoCount = cart.promoCodes.size,
        ),
    )
}
