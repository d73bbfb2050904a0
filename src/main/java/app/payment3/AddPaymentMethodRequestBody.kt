/*
 * Request payload pairing an optional payment method id with card details.
 */
package app.payment3

data class AddPaymentMethodRequestBody(
    val id: String?,
    val paymentObject: PaymentCardInfo
)
