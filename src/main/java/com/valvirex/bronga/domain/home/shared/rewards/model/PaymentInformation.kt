package com.valvirex.bronga.domain.home.shared.rewards.model

import com.valvirex.bronga.domain.home.buy.cart.BagSellerType
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.domain.home.shared.buy.model.AfterpayCopyState
import com.valvirex.bronga.domain.home.shared.wallet.model.Wallet

/** What the payment section of checkout is built from. */
data class PaymentInformation(
    val wallet: Wallet?,
    val checkout: Checkout,
    val pointsConversionItems: List<PointsConversionItem>?,
    val afterpayCopyState: AfterpayCopyState,
    val hasBackorderCartItem: Boolean,
    val bagSellerType: BagSellerType,
)
