package com.valvirex.bronga.presentation.shared

import com.valvirex.bronga.domain.home.buy.cart.model.CartItem
import com.valvirex.bronga.presentation.home.buy.bag.model.BottomBannerData

/**
 * Builds the bottom banner for the bag's lines. The companion is the default: it shows none, as
 * the bag's banners come from the screen's own mapper (app.bag.card.BottomBannerMapper).
 */
fun interface BottomBannerMapper {
    operator fun invoke(cartItems: List<CartItem>): BottomBannerData?

    companion object : BottomBannerMapper {
        override fun invoke(cartItems: List<CartItem>): BottomBannerData? = null
    }
}
