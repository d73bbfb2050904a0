package com.valvirex.bronga.domain.home.buy.checkout.model

import checkoutmodels.GiftOptions
import com.valvirex.bronga.domain.home.buy.cart.model.CartItem
import payment.CheckoutPaymentMethod
import java.io.Serializable

/**
 * The checkout of the bag as the app works on it: lines and their fulfilment groups, where they ship
 * or are picked up, how they are paid and what the order comes to.
 */
data class Checkout(
    val cartItems: List<CartItem>? = null,
    val checkoutGroups: List<CheckoutGroup> = emptyList(),
    val shippingAddresses: List<CheckoutAddress>? = null,
    val shippingMethods: List<ShippingMethod>? = null,
    val paymentMethods: List<CheckoutPaymentMethod>? = null,
    val appliedGiftCards: List<AppliedGiftCards>? = null,
    val giftCardCoversOrderPayment: Boolean = false,
    val pickUpOrderType: PickupOrderType = PickupOrderType.OnlyShipping,
    val pickUp: PickUp? = null,
    val orderSummary: OrderSummary = OrderSummary(),
    val points: Points? = null,
    val giftOptions: GiftOptions? = null,
    val adjustments: List<Adjustment> = emptyList(),
) : Serializable {

    /** Who collects the pickup lines. */
    data class PickUp(val person: Person?) : Serializable

    /** The order's money: subtotals before and after savings, shipping, tax, gift cards and total. */
    data class OrderSummary(
        val subTotal: Double = 0.0,
        val savings: Double = 0.0,
        val subTotalAfterSavings: Double = 0.0,
        val shipping: Double = 0.0,
        val estimatedTax: Double = 0.0,
        val stateRegulatoryFee: Double? = null,
        val subtotalBeforeGiftCards: Double = 0.0,
        val giftCards: Double = 0.0,
        val total: Double = 0.0,
        val savingsSummary: SavingsSummary = SavingsSummary(),
    ) : Serializable

    /** Savings by kind; promoCount is how many promotions took part. */
    data class SavingsSummary(
        val markdowns: Double = 0.0,
        val promos: Double = 0.0,
        val rewards: Double = 0.0,
        val promoCount: Int = 0,
    ) : Serializable
}
