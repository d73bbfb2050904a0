// Stand-in for the Afterpay SDK's checkout intent (the SDK is not served here; a payment service is not
// rebuilt): only the member AfterpayCheckoutLauncher calls. The intent opens the stand-in checkout screen
// (CheckoutActivity) on the given checkout page address.
package checkout

import android.content.Context
import android.content.Intent

object CheckoutIntent {
    fun create(context: Context, urlToken: String): Intent =
        Intent(context, CheckoutActivity::class.java).putExtra(CheckoutActivity.EXTRA_CHECKOUT_URL, urlToken)
}
