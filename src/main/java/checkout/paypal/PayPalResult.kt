/*
 * Lists the outcomes requestPayPalNonce can report; only NonceReceived carries data, namely the
 * PayPal account nonce.
 */
package checkout.paypal

import com.braintreepayments.api.PayPalAccountNonce

sealed class PayPalResult {
    object Unavailable : PayPalResult()
    object Cancelled : PayPalResult()
    data class NonceReceived(val payPalAccountNonce: PayPalAccountNonce) : PayPalResult()
    object Failed : PayPalResult()
}
