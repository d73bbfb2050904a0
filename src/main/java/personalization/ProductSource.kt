package personalization

/** Where a product added to the bag came from, as the bag's analytics label it. */
sealed class ProductSource {
    abstract fun sourceLabel(): String

    /** Added without a recommendation carousel. */
    object NoProductSource : ProductSource() {
        override fun sourceLabel() = "no product source"
    }

    /** Added from a carousel shown on the empty bag. */
    class EmptyBagSource(private val carousel: String) : ProductSource() {
        override fun sourceLabel() = "empty bag: $carousel"
    }

    /** Added from a carousel shown beside a filled bag. */
    class BagSource(private val carousel: String) : ProductSource() {
        override fun sourceLabel() = "bag: $carousel"
    }

    /** The order types (shipping, pickup...) the shopper's personalization currently selects; null before any is set. */
    object Current {
        @Volatile
        var selection: List<String>? = null

        fun currentSelection(): List<String>? = selection
    }
}
