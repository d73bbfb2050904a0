package com.valvirex.bronga.domain.home.buy.cart.mapper

import com.valvirex.bronga.domain.home.buy.cart.model.OutOfStockItem
import com.valvirex.bronga.domain.home.buy.model.MyBagModel

/** Sold-out lines as bag items: mapped like any line, with nothing more that can be added. */
class OutOfStockItemMapper(
    private val cartItemMapper: CartItemMapper,
) {
    fun mapToItemDomainModels(items: List<OutOfStockItem>): List<MyBagModel.MyBagItem> =
        cartItemMapper.mapToItemDomainModels(items.mapNotNull { it.cartItem })
            .map { it.copy(maxAllowedQuantity = 0) }
}
