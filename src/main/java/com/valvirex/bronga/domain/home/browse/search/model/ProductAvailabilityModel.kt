package com.valvirex.bronga.domain.home.browse.search.model

/** Whether the product of a scanned SKU is stocked at one store. */
data class ProductAvailabilityModel(
    val productId: String? = null,
    val available: Boolean = false,
    val store: Store? = null
) {
    data class Store(
        val id: String? = null,
        val name: String? = null,
        val city: String? = null,
        val state: String? = null
    )
}
