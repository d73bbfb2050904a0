package com.valvirex.bronga.domain.home.buy.cart.model

import com.valvirex.bronga.domain.home.buy.model.MyBagModel
import java.io.Serializable
import kotlin.math.roundToLong

/**
 * The shopper's bag as the server last answered it: its lines and the order totals (subtotal before
 * discounts, the best promotion discount, gift cards applied, and what is left to pay).
 */
data class CartData(
    val items: List<CartItem>,
    val subtotal: Double,
    val discount: Double,
    val promoCodes: List<String>,
    val giftCardsApplied: Double,
    val total: Double,
    val outOfStockItems: List<OutOfStockItem> = emptyList(),
    /** Lines the shopper saved for later; they are not in the bag and not in the totals. */
    val savedItems: List<CartItem> = emptyList(),
    val cartMessages: List<CartMessageData> = emptyList(),
    /** Problems the server reported with an answer that still succeeded, by key (e.g. "error"). */
    val errors: Map<String, String> = emptyMap(),
    /** Reward points applied to the bag and what the bag would earn. */
    val points: Points = Points(),
    /** A short notice that items are selling out; null when there is none. */
    val scarcityBannerMessage: String? = null,
    val recommendationsInfo: RecommendationInfo? = null,
    /** The store card offer for this bag; null when none is offered. */
    val promoCard: MyBagModel.MyBagCardPromo? = null,
) : Serializable {
    val subTotal: Double get() = subtotal

    /** What the bag's discounts take off in all. */
    val totalAdjustments: Double get() = discount

    val itemTotalCount: Int get() = itemCount

    val isEmpty: Boolean get() = items.isEmpty()

    val cartItems: List<CartItem> get() = items

    operator fun get(key: String): String? = errors[key]

    /** Pieces in the bag, counting each line's quantity. */
    val itemCount: Int get() = items.sumOf { it.quantity }

    /** Subtotal from the lines themselves, in cents to avoid adding up rounding errors. */
    val linesSubtotal: Double get() = items.sumOf { (it.product.price * 100).roundToLong() * it.quantity } / 100.0

    /** Markdowns from list price to the price charged, over all lines. */
    val markdownSavings: Double
        get() = items.sumOf { line ->
            ((line.product.listPrice - line.product.price).coerceAtLeast(0.0) * 100).roundToLong() * line.quantity
        } / 100.0

    fun item(productId: String): CartItem? = items.firstOrNull { it.product.id == productId }

    companion object {
        val EMPTY = CartData(emptyList(), 0.0, 0.0, emptyList(), 0.0, 0.0)
    }
}
