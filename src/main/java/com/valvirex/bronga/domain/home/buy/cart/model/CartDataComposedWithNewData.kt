package com.valvirex.bronga.domain.home.buy.cart.model

import com.valvirex.bronga.domain.home.buy.model.MyBagModel
import com.valvirex.bronga.domain.home.profile.wallet.offers.model.MultiTenderOffersModel
import com.valvirex.bronga.domain.home.shared.account.store.model.PickupType
import com.valvirex.bronga.domain.home.shared.rewards.model.ConversionListItems
import com.valvirex.bronga.domain.home.shared.wallet.model.Wallet

/** The bag with what the screen adds to it: whether the shopper is signed in and the pickup stores. */
data class CartDataComposedWithNewData(
    val cartData: CartData,
    val isAuthenticated: Boolean = false,
    val storesMap: Map<String, PickupType.SimpleStoreInfo> = emptyMap(),
    /** Sold-out lines as bag items (matched to the bag's lines by skuId). */
    val outOfStockItems: List<MyBagModel.MyBagItem>? = null,
    /** The bag holds one brand only and it is the app's brand: the cards then show no brand badge. */
    val isSingleBrandedBagAndMatchesWithCurrentBrand: Boolean = false,
    /** Style ids (and skus) sold to store card members only. */
    val cardmemberExclusiveItems: Set<String> = emptySet(),
    /** The order amount that ships free; null when there is no such offer. */
    val freeShippingThreshold: Double? = null,
    val wallet: Wallet? = null,
    val mtlOffers: List<MultiTenderOffersModel>? = null,
    val pointsConversionList: ConversionListItems? = null,
    val activePoints: Int? = null,
) {
    val shippingHeaderInfo: ShippingHeaderInfo
        get() = ShippingHeaderInfo(cartData.subtotal, freeShippingThreshold)
}
