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
)

data class OrderSummaryResponse(
    val subTotal: Double? = null,
    val shipping: Double? = null,
    val tax: Double? = null,
    val discount: Double? = null,
    val total: Double? = null,
)

data class OrderItemResponse(
    val productId: String? = null,
    val name: String? = null,
    val size: String? = null,
    val quantity: Int? = null,
    val price: Double? = null,
    val status: String? = null,
    val imageUrl: String? = null,
)

/** The purchase history page: the orders of the signed-in shopper, newest first. */
data class PurchaseHistoryResponse(val orders: List<PurchaseHistory>? = null)

/** The answer to a cancellation: the order number and the lines now cancelled. */
data class MyOrderCancelResponse(
    val orderNumber: String? = null,
    val cancelledItems: List<OrderItemResponse>? = null,
)
