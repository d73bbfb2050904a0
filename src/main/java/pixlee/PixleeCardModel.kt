package pixlee

/** One shopper photo of a style as the product page's photo cards show it. */
data class PixleeCardModel(
    val id: String,
    val imageUrl: String,
    val caption: String
)
