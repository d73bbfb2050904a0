package com.valvirex.bronga.domain.home.profile.account.myorders.model

import com.valvirex.bronga.domain.home.buy.cart.model.BrandData
import com.valvirex.bronga.domain.home.buy.cart.model.ImageResourcesData

/** One order as its detail screen shows it: lines, status groups (shipments), payments, fees and addresses. */
data class MyOrderDetails(
    val id: String,
    val orderDate: String,
    val status: String,
    val orderPurchaseType: String?,
    val cancellationWindowLimit: String?,
    val changeShippingAddressWindowLimit: String?,
    val subTotal: Double,
    val shippingAmount: Double,
    val tax: Double,
    val totalAdjustment: Double,
    val total: Double,
    val orderItems: MutableList<MyOrderDetailItem>?,
    val shippingAddress: MyOrderAddress,
    val storeAddress: MyOrderDetailsStoreAddress?,
    val checkoutProvider: String?,
    val etag: String?,
    val groupedStatuses: List<MyOrderDetailGroup>? = null,
    val paymentMethod: MyOrderPaymentMethod = MyOrderPaymentMethod(),
    val paymentTransactions: List<MyOrderPaymentTransactions>? = null,
    val appliedGiftCards: List<MyOrderDetailsAppliedGiftCards>? = null,
    val originalOrderId: String? = null,
    val shippingAddressChanged: Boolean? = null,
    val totalReturned: Double = 0.0,
    val retailDeliveryFee: Double? = null,
    val homePickUpFee: MyOrderFee? = null,
    val merchandiseCredit: MyOrderFee? = null,
) {
    val isStoreOrder: Boolean get() = !storeAddress?.address1.isNullOrEmpty()

    /** Lines still open to cancellation: not cancelled. */
    fun cancellableItems(): List<MyOrderDetailItem> = orderItems.orEmpty().filter { it.status != CANCELLED }

    companion object {
        const val CANCELLED = "CANCELLED"
    }
}

/** One line of an order: the product, the sku bought, how many and what it cost. */
data class MyOrderDetailItem(
    val id: String,
    val product: MyOrderDetailsProduct,
    val quantity: Int,
    val sku: MyOrderDetailsSkuData,
    val adjustments: List<MyOrderAdjustment>?,
    val totalPrice: Double,
    val totalDiscountedPrice: Double?,
    val autoAdded: Boolean,
    val returnByMail: Boolean,
    val factoryWebViewUrl: String?,
    val status: String? = null,
)

data class MyOrderDetailsProduct(
    val id: String,
    val name: String,
    val price: Double,
    val discountedPrice: Double?,
    val totalSavingsAmount: Double?,
    val salePrice: Double?,
    val description: String?,
    val imageResources: ImageResourcesData,
    val imageIds: List<String>?,
    val brand: BrandData,
    val sectionHeader: String?,
)

data class MyOrderDetailsSkuData(
    val id: String,
    val color: String?,
    val size: String?,
    val isAvailable: Boolean,
    val price: Double,
    val discountedPrice: Double?,
    val imageIds: List<String>?,
)

/** A promotion or discount applied to a line. */
data class MyOrderAdjustment(
    val type: String?,
    val amount: Double,
    val code: String?,
    val description: String?,
)

/** The lines of an order that share one status: one shipment (with its tracking) or one pickup. */
data class MyOrderDetailGroup(
    val status: String?,
    val statusDescription: String,
    val pickupStoreName: String?,
    val shipmentMethod: String?,
    val trackingNumber: String?,
    val trackingUrl: String?,
    val carrier: String?,
    val products: List<MyOrderDetailGroupedStatusProduct>,
)

data class MyOrderDetailGroupedStatusProduct(
    val id: String,
    val name: String,
    val brand: String,
    val imageUrl: String,
    val quantity: Int,
    val sku: MyOrderDetailsSkuData,
    val factoryWebViewUrl: String?,
    val adjustments: List<MyOrderAdjustment>?,
    val isDropship: Boolean,
)

data class MyOrderAddress(
    val firstName: String? = null,
    val lastName: String? = null,
    val address1: String? = null,
    val address2: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zip: String? = null,
    val phone: String? = null,
)

/** The store of an in-store order. */
data class MyOrderDetailsStoreAddress(
    val storeId: String? = null,
    val name: String? = null,
    val address1: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zip: String? = null,
)

/** The card an order was paid with, when the order has no transaction list. */
data class MyOrderPaymentMethod(val paymentObject: MyOrderPaymentObject = MyOrderPaymentObject())

data class MyOrderPaymentObject(
    val lastFour: String = "",
    val cardType: String = "",
    val billingAddress: MyOrderAddress? = null,
)

/** One payment of an order: its mode (CASH, CREDIT_CARD, GIFT_CARD, ...) and the card it used. */
data class MyOrderPaymentTransactions(
    val mode: String,
    val amount: Double? = null,
    val lastFour: String? = null,
    val cardType: String? = null,
    val billingAddress: MyOrderAddress? = null,
)

data class MyOrderDetailsAppliedGiftCards(val lastFour: String, val amount: Double? = null)

/** A fee or credit of an order. */
data class MyOrderFee(val amount: Double)
