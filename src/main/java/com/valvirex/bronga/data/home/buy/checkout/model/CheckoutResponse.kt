package com.valvirex.bronga.data.home.buy.checkout.model

/** The checkout totals the server answers after every change to promo codes or gift cards. */
data class CheckoutResponse(
    val items: List<CheckoutLine> = emptyList(),
    val subtotal: Double = 0.0,
    val discount: Double = 0.0,
    val promoCodes: List<String> = emptyList(),
    val giftCards: List<AppliedGiftCard> = emptyList(),
    val total: Double = 0.0,
    val shipping: Double = 0.0,
    val shippingMethods: List<ShippingOption> = emptyList(),
    val shippingAddress: ShippingAddress? = null,
    val shippingAddresses: List<ShippingAddress>? = null,
    val billingCard: BillingCard? = null,
    /** The reward points the bag would earn (potential) and those applied to it. */
    val points: com.valvirex.bronga.domain.home.buy.cart.model.Points? = null,
    /** The Afterpay checkout started for the order: its token, and APPROVED once the shopper paid with Afterpay. */
    val afterpay: AfterpayPayment? = null,
    /** The PayPal account paying the order, once its nonce was applied. */
    val paypal: PayPalPayment? = null,
    /** The gift message sent with the order, once one is saved. */
    val giftMessage: String? = null,
    /** Who picks up the lines sent to a store (shipToNode). */
    val pickupPerson: com.valvirex.bronga.domain.home.buy.checkout.model.Person? = null,
) {
    data class PayPalPayment(val email: String)

    data class AfterpayPayment(val token: String, val status: String) {
        val approved: Boolean get() = status == "APPROVED"
    }

    /** A bag line; the bag endpoints also name the product, its size, prices, image and stock. */
    data class CheckoutLine(
        val productId: String,
        val quantity: Int,
        val price: Double,
        val styleId: String? = null,
        val name: String? = null,
        val brand: String? = null,
        val size: String? = null,
        val listPrice: Double? = null,
        val salePrice: Double? = null,
        val image: String? = null,
        val available: Int? = null,
        val shipToNode: String? = null,
        val color: String? = null,
        /** Whether a store can hold the line for pickup. */
        val bopisEligible: Boolean? = null,
        /** The vendor that sells and ships the line (a dropship product); null for the brand's own. */
        val thirdPartyDetails: com.valvirex.bronga.domain.home.buy.cart.model.ThirdPartyDetailsData? = null
    )

    data class ShippingOption(val id: String, val name: String, val price: Double, val days: Int, val selected: Boolean)

    /** An address the checkout can ship to; [selected] marks the one it ships to. */
    data class ShippingAddress(
        val id: String? = null,
        val firstName: String = "",
        val lastName: String = "",
        val address1: String = "",
        val address2: String? = null,
        val city: String = "",
        val state: String = "",
        val zip: String = "",
        val phone: String? = null,
        val selected: Boolean = false,
    )

    /** The card the order is paid with: its vault token, last four digits and expiry. */
    data class BillingCard(
        val cardToken: String = "",
        val lastFourDigits: String = "",
        val expirationDate: String = "",
        val cardType: String? = null,
    )

    data class AppliedGiftCard(val id: String, val lastFour: String, val applied: Double)
}
