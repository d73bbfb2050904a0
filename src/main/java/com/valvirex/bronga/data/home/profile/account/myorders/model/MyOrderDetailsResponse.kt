/*
 * Plain data shapes for order answers. The full order detail nests a money summary, order lines,
 * status groups with their products, payment transactions and applied gift cards, and it reuses
 * domain types for the shipping address, the store and the history entries. Every property is
 * nullable with a null default, so an instance can be built from any subset of fields, and readers
 * must handle null at each level. No logic lives here; the types only carry values.
 */
package com.valvirex.bronga.data.home.profile.account.myorders.model

import com.valvirex.bronga.domain.home.profile.account.myorders.model.AddressChangeBody
import com.valvirex.bronga.domain.home.profile.account.myorders.model.PurchaseHistory
import com.valvirex.bronga.domain.home.profile.account.myorders.model.StoreLocation

/** An order as the orders API answers it. */
data class MyOrderDetailsResponse(
    val orderNumber: String? = null,
    val createdAt: String? = null,
    val status: String? = null,
    val orderPurchaseType: String? = null,
    val cancellationWindowLimit: String? = null,
    val changeShippingAddressWindowLimit: String? = null,
    val summary: OrderSummaryResponse? = null,
    val items: List<OrderItemResponse>? = null,
    val shippingAddress: AddressChangeBody? = null,
    val storeAddress: StoreLocation? = null,
    val checkoutProvider: String? = null,
    val etag: String? = null,
    val groupedStatuses: List<OrderGroupResponse>? = null,
    val paymentTransactions: List<PaymentTransactionResponse>? = null,
    val appliedGiftCards: List<AppliedGiftCardResponse>? = null,
    val originalOrderId: String? = null,
    val shippingAddressChanged: Boolean? = null,
    val totalReturned: Double? = null,
    val retailDeliveryFee: Double? = null,
    val homePickUpFee: Double? = null,
    val merchandiseCredit: Double? = null,
)

/** One status group (shipment or pickup) of an order and its lines. */
data class OrderGroupResponse(
    val status: String? = null,
    val statusDescription: String? = null,
    val pickupStoreName: String? = null,
    val shipmentMethod: String? = null,
    val trackingNumber: String? = null,
    val trackingUrl: String? = null,
    val carrier: String? = null,
    val products: List<OrderGroupProductResponse>? = null,
)

/**
 * A product inside a status group. price and discountedPrice are kept as two separate nullable
 * values, and isDropship defaults to null rather than false.
 */
data class OrderGroupProductResponse(
    val id: String? = null,
    val name: String? = null,
    val brand: String? = null,
    val imageUrl: String? = null,
    val quantity: Int? = null,
    val skuId: String? = null,
    val size: String? = null,
    val color: String? = null,
    val price: Double? = null,
    val discountedPrice: Double? = null,
    val isDropship: Boolean? = null,
)

/**
 * One payment used on the order: its mode, amount and card type, with lastFour kept as a string.
 */
data class PaymentTransactionResponse(
    val mode: String? = null,
    val amount: Double? = null,
    val lastFour: String? = null,
    val cardType: String? = null,
)

/**
 * A gift card on the order, with the amount applied from it.
 */
data class AppliedGiftCardResponse(val lastFour: String? = null, val applied: Double? = null)

/**
 * Money totals of the order, each a nullable Double.
 */
data class OrderSummaryResponse(
    val subTotal: Double? = null,
    val shipping: Double? = null,
    val tax: Double? = null,
    val discount: Double? = null,
    val total: Double? = null,
)

/**
 * A flat record for one line of the order; cancellation answers reuse this type for their
 * cancelled lines.
 */
data class OrderItemResponse(
    val productId: String? = null,
    val name: String? = null,
    val size: String? = null,
    val quantity: Int? = null,
    val price: Double? = null,
    val status: String? = null,
    val imageUrl: String? = null,
    val brand: String? = null,
)

/** The purchase history page: the orders of the signed-in shopper, newest first. */
data class PurchaseHistoryResponse(val orders: List<PurchaseHistory>? = null)

/** The answer to a cancellation: the order number and the lines now cancelled. */
data class MyOrderCancelResponse(
    val orderNumber: String? = null,
    val cancelledItems: List<OrderItemResponse>? = null,
)
