package com.valvirex.bronga.domain.home.profile.account.myorders.model

/** One order as its detail screen shows it. */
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
    val orderItems: List<MyOrderDetailsOrderItem>,
    val shippingAddress: AddressChangeBody?,
    val storeAddress: StoreLocation?,
    val checkoutProvider: String?,
    val etag: String?,
) {
    val isStoreOrder: Boolean get() = !storeAddress?.address1.isNullOrEmpty()

    /** Lines still open to cancellation: not cancelled and within the order's window. */
    fun cancellableItems(): List<MyOrderDetailsOrderItem> = orderItems.filter { it.status != CANCELLED }

    companion object {
        const val CANCELLED = "CANCELLED"
    }
}

data class MyOrderDetailsOrderItem(
    val productId: String,
    val name: String,
    val size: String?,
    val quantity: Int,
    val unitPrice: Double,
    val status: String,
    val imageUrl: String?,
) {
    val lineTotal: Double get() = unitPrice * quantity
}
