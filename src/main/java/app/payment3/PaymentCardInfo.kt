/*
 * Card details for a payment request; only type, brand and last four are nullable.
 */
package app.payment3

data class PaymentCardInfo(
    val billingAddress: PaymentCardBillingAddress,
    val expirationDate: String,
    val cardType: String?,
    val cardBrand: String?,
    val temporary: Boolean,
    val lastFour: String?
)
