/*
 * Billing address sent with a card; address2, state and country may be null.
 */
package app.payment3

data class PaymentCardBillingAddress(
    val firstName: String,
    val lastName: String,
    val address1: String,
    val address2: String?,
    val city: String,
    val state: String?,
    val country: String?,
    val zip: String,
    val phone: String
)
