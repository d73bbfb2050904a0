/*
 * Every field has a default, either an empty list or null, so each class can be built with no
 * arguments. A scheme holds items, and each item's details hold images, a price and stock data.
 */
package recommendations

/** The internal recommendation service's answer: boxes (schemes) of recommended items. */
data class InternalRecommendations(
    val schemes: List<InternalScheme> = emptyList()
)

data class InternalScheme(
    val boxTitle: String? = null,
    val items: List<InternalItem> = emptyList()
)

/**
 * Every field, including the id, may be null.
 */
data class InternalItem(
    val id: String? = null,
    val stockStatus: String? = null,
    val colorIds: List<String>? = null,
    val details: InternalItemDetails? = null
)

data class InternalItemDetails(
    val name: String? = null,
    val images: List<InternalImage>? = null,
    val price: InternalPrice? = null,
    val stock: InternalStock? = null
)

data class InternalImage(
    val type: String? = null,
    val url: String? = null,
    val lightWeightUrl: String? = null
)

/**
 * Both prices are optional, and either may be present without the other.
 */
data class InternalPrice(
    val originalPrice: Double? = null,
    val currentPrice: Double? = null
)

/**
 * Rating and review count are kept under stock, and either may be null.
 */
data class InternalStock(
    val rating: Double? = null,
    val reviewCount: Int? = null
)
