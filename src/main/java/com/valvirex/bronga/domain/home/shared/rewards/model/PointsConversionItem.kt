package com.valvirex.bronga.domain.home.shared.rewards.model

/**
 * One choice of the rewards selector: [points] redeemed for [amount] dollars. [label] is set for
 * display; the selector's adapter shows it through toString.
 */
data class PointsConversionItem(
    val points: Int,
    val amount: Double,
    var label: String? = null
) {
    override fun toString(): String = label.orEmpty()
}
