/*
 * Builds the two return URL strings by adding a flow-specific suffix to the application id.
 */
package checkout.paypal

class PayPalReturnUrlProvider(
    private val applicationId: String,
) {
    fun checkoutReturnUrl(): String = "$applicationId.checkout.braintree"

    fun homeReturnUrl(): String = "$applicationId.home.braintree"
}
