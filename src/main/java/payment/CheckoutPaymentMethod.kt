package payment

import java.io.Serializable

/** A saved payment method offered at checkout; [isSelected] pays this order, [isDefault] is the shopper's default. */
data class CheckoutPaymentMethod(
    val id: String,
    val card: Card,
    val isSelected: Boolean = false,
    val isDefault: Boolean = false,
) : Serializable {
    data class Card(
        val id: String?,
        val cardType: String,
        val lastFour: String,
        val cardBrand: String? = null,
        val expirationMonth: String? = null,
        val expirationYear: String? = null,
        val validatedCvv: Boolean = false,
        val isExpired: Boolean = false,
    ) : Serializable
}
