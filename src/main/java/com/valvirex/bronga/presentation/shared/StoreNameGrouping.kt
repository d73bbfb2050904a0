/*
 * Adapts pickup price items to Kotlin's Grouping so eachCount or fold can group them by
 * storeName's toString. Each sourceIterator call starts a fresh pass over items.
 */
package com.valvirex.bronga.presentation.shared

import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel

class StoreNameGrouping(
    private val items: Iterable<MyBagUIModel.MyBagNorthStarPickupBagPriceCornItem>
) : Grouping<MyBagUIModel.MyBagNorthStarPickupBagPriceCornItem, String> {
    override fun keyOf(element: MyBagUIModel.MyBagNorthStarPickupBagPriceCornItem): String = element.storeName.toString()
    override fun sourceIterator(): Iterator<MyBagUIModel.MyBagNorthStarPickupBagPriceCornItem> {
        return items.iterator()
    }
}
