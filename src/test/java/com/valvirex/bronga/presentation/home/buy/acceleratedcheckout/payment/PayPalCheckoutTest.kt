package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.payment

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.valvirex.bronga.R
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

// The checkout review in the app's own activity, which runs PayPal through Braintree: with the PayPal flag on,
// the payment method chooser's PayPal button opens PayPal's page (Braintree's browser switch, played here as
// a browser would: the page approves and sends the shopper back to the app's return URL); the PayPal account's
// nonce then pays the checkout, the review shows PayPal, and the order placed is paid with it.
class PayPalCheckoutTest : ReviewInHomeHarness("paypal_checkout") {
    @Test
    fun anOrderIsPaidWithPayPalChosenInThePaymentMethodChooser() {
        val (review, chooser) = openPaymentChooser(2)
        val root = review.requireView()
        chooser.requireView().findViewById<View>(R.id.buttonPaypal).performClick()

        // Braintree opens PayPal's page in the browser; the page approves and redirects to the app's return URL.
        var page: Uri? = null
        settle { generateSequence { shadowOf(home.get()).nextStartedActivity }.firstOrNull { it.data?.path == "/paypal/checkout" }?.also { page = it.data } != null }
        val back = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(page.toString()).build()).execute()
            .use { it.header("Location")!! }
        home.pause().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(back))).resume()
        settle { rows(root).any { row -> row.itemView.all().any { it is TextView && it.text.toString() == "PayPal" } } }

        root.all().filterIsInstance<Button>().first { it.contentDescription == "place order" }.performClick()
        settle { server.orders().isNotEmpty() }
        assertEquals("shopper@paypal.example", server.orders().single()["paypal"].asJsonObject["email"].asString)
    }
}
