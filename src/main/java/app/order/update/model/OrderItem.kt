package app.order.update.model

/**
 * One line of an order being updated: the product's image and brand logo, its title and number, colour, size,
 * quantity and price, and what the shopper chose for it: ready to ship now, or left backordered.
 */
data class OrderItem(
    val imageUrl: String,
    val logoUrl: String,
    val title: String,
    val subtitle: String,
    val color: String,
    val size: String,
    val quantity: String,
    val price: String,
    var isReady: Boolean = false,
    var isBackordered: Boolean = false,
)
