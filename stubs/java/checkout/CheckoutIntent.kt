// Stand-in for the Afterpay SDK's checkout intent (the SDK is not served here; a payment service is not
// rebuilt): only the member AfterpayCheckoutLauncher calls. The intent asks to view the checkout of the
// given token; nothing here pays.
package checkout

import android.content.Context
import android.content.Intent
import android.net.Uri

object CheckoutIntent {
    fun create(context: Context, urlToken: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("afterpay://checkout?token=" + Uri.encode(urlToken))).setPackage(context.packageName)
}
