/*
 * Carries card fields for order confirmation; only cardId is optional, defaulting to null.
 */
package checkout.card

data class OrderConfirmationCardDetails(
    val cardId: String? = null,
    val lastFour: String,
    val cvvLength: Int,
    val cardType: String,
    val isCardExpired: Boolean
)
