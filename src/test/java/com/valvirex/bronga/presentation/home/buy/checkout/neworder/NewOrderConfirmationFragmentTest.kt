package com.valvirex.bronga.presentation.home.buy.checkout.neworder

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import app.HomeScreenWalk.Companion.composeTexts
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.ReviewScreenHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Placing the order on the checkout review (the app's graph in a nav host, entered at the review)
// opens the order confirmation, which lists the placed order's sections.
@Config(qualifiers = "w411dp-h3000dp")
class NewOrderConfirmationFragmentTest : ReviewScreenHarness() {
    @Test
    fun placingTheOrderOpensItsConfirmationWithTheOrderSections() {
        post("ux/mobile/v1/bag/items", """{"productId":"3001","size":"ONE SIZE","quantity":2}""")
        post("shipping_addresses/v1", """{"first_name":"Ana","last_name":"Ruiz","address_line_1":"12 Elm St","city":"Springfield","state":"IL","zip_code":"62701"}""")
        val review = openReview().requireView()
        payWithCard(review, "4111 1111 1111 1111", "12/39")
        settle { text(review, "pay with") != "Pay with" }
        review.all().filterIsInstance<Button>().first { it.contentDescription == "place order" }.performClick()

        settle { host.navController.currentDestination?.id == R.id.new_order_confirmation_dest }
        val confirmation = host.childFragmentManager.primaryNavigationFragment as NewOrderConfirmationFragment
        settle { composeTexts(confirmation.requireView()).isNotEmpty() }
        val texts = composeTexts(confirmation.requireView())

        val orderNumber = server.orders().single()["orderNumber"].asString
        assertTrue(texts.toString(), orderNumber in texts)
        assertTrue(texts.toString(), "Thank you for your order" in texts)
        assertTrue(texts.toString(), "2 items" in texts)
        assertEquals(texts.toString(), "$72.00", texts[texts.indexOf("Total") + 1])
        // The review is gone from the back stack: back leaves the confirmation for the bag's side of the app.
        assertTrue(runCatching { host.navController.getBackStackEntry(R.id.checkoutReviewFragment) }.isFailure)
        // The composition's cancellations must run on Compose's JVM-wide UI dispatcher before Robolectric
        // drops the main looper's queue, or that dispatcher stays stuck for later tests.
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
