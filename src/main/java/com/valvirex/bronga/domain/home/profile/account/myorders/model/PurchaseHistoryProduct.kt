package com.valvirex.bronga.domain.home.profile.account.myorders.model

/** One line of an order in the purchase history. */
data class PurchaseHistoryProduct(
    val id: String? = null,
    val name: String? = null,
    val imageUrl: String? = null,
    val quantity: Int = 1,
    val size: String? = null,
    val price: Double? = null,
)
