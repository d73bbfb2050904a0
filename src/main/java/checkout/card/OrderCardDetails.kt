package checkout.card

/** The card an order is paid with, as the security-code step needs it. */
data class OrderCardDetails(
    val id: String? = null,
    val lastFour: String,
    val cvcLength: Int,
    val type: String,
    val isExpired: Boolean,
)
