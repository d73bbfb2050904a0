package com.valvirex.bronga.presentation.home.shared.dropship.mapper

import com.valvirex.bronga.domain.home.buy.model.ProductFlag
import com.valvirex.bronga.presentation.home.shared.dropship.model.ProductNotificationItem

/** Turns a product's flags into the notifications shown on its card. */
interface ProductNotificationUiMapperStrategy {
    fun mapProductFlags(
        productsFlags: List<ProductFlag>?,
        isCardmemberExclusiveItem: Boolean
    ): List<ProductNotificationItem>

    /** Kind of a product notification, by its id. */
    enum class ProductNotificationType(val id: Int) {
        INFORMATIONAL(0),
        NOTIFICATION(1),
        NEED_ACTION(2)
    }
}
