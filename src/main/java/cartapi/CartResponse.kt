package cartapi

import androidx.annotation.Keep

/** The bag as the server sends it: its lines and totals. */
@Keep
data class CartResponse(
    val items: List<Line>?,
    val subtotal: Double?,
    val discount: Double?,
    val promoCodes: List<String>?,
    val giftCards: List<GiftCard>?,
    val total: Double?,
) {
    @Keep
    data class Line(
        val productId: String?,
        val styleId: String?,
        val name: String?,
        val brand: String?,
        val size: String?,
        val quantity: Int?,
        val price: Double?,
        val listPrice: Double?,
        val salePrice: Double?,
        val image: String?,
        val available: Int?,
    )

    @Keep
    data class GiftCard(val id: String?, val lastFour: String?, val applied: Double?)
}
