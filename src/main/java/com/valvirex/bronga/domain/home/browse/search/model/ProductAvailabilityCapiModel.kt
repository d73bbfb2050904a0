package com.valvirex.bronga.domain.home.browse.search.model

/** The catalog's availability cards for a list of products (product_ids). */
data class ProductAvailabilityCapiModel(
    val cards: List<Card>? = null
) {
    /** One product's card: whether it is active and in stock, at its current price. */
    data class Card(
        val productId: String? = null,
        val active: Boolean = false,
        val available: Boolean = false,
        val price: Double? = null
    )
}
