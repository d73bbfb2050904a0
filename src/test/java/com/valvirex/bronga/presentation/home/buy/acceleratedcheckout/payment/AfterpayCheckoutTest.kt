package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.payment

import android.view.View
import android.widget.Button
import android.widget.TextView
import checkout.CheckoutActivity
import com.valvirex.bronga.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// The checkout review in the app's own activity (which registers the Afterpay launcher): the Afterpay flag
// on and an order in Afterpay's range put the Afterpay button in the payment method chooser; the shopper's
// answer in Afterpay's checkout (the stand-in screen) makes Afterpay the review's payment, and the order placed
// is paid with it.
class AfterpayCheckoutTest : ReviewInHomeHarness("afterpay") {
    @Test
    fun anOrderIsPaidWithAfterpayChosenInThePaymentMethodChooser() {
        // No card yet: the payment row's Add opens the chooser, with Afterpay (flag on, order in range) and no PayPal (flag off).
        val (review, chooser) = openPaymentChooser(1)
        val root = review.requireView()
        assertTrue(chooser.requireView().findViewById<View>(R.id.buttonAfterpay).isShown)
        assertFalse(chooser.requireView().findViewById<View>(R.id.buttonPaypal).isShown)

        // Afterpay: the session's checkout token opens Afterpay's checkout, where the shopper confirms.
        chooser.requireView().findViewById<View>(R.id.buttonAfterpay).performClick()
        var started: android.content.Intent? = null
        settle { generateSequence { shadowOf(home.get()).nextStartedActivityForResult?.intent }.firstOrNull { it.component?.className == CheckoutActivity::class.java.name }?.also { started = it } != null }
        val afterpayPage = Robolectric.buildActivity(CheckoutActivity::class.java, started).setup().get()
        afterpayPage.window.decorView.all().filterIsInstance<Button>().first { it.text == "Confirm" }.performClick()
        settle { afterpayPage.isFinishing }
        shadowOf(home.get()).receiveResult(started, shadowOf(afterpayPage).resultCode, shadowOf(afterpayPage).resultIntent)
        settle { rows(root).any { row -> row.itemView.all().any { it is TextView && it.text.toString() == "Afterpay" } } }

        root.all().filterIsInstance<Button>().first { it.contentDescription == "place order" }.performClick()
        settle { server.orders().isNotEmpty() }
        assertEquals("APPROVED", server.orders().single()["afterpay"].asJsonObject["status"].asString)
    }
}
