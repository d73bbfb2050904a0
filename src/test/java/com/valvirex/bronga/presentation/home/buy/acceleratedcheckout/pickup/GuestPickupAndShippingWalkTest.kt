/*
 * Walks a guest's order through the CheckoutWalk helpers: two lines are added from product pages,
 * one for pickup, then the address, pickup person and card are set on the review before the order
 * is placed. Waits use until on exact texts. The review list is checked for its section texts in
 * order. The order is then checked twice: on the confirmation screen's composed texts, and on the
 * server's only recorded order.
 */
package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.pickup

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.signedin.CheckoutWalk
import com.valvirex.bronga.presentation.home.buy.bagnorthstar.acceleratedguest.AddPickupPersonBottomSheetDialogFragment
import com.valvirex.bronga.presentation.home.buy.checkout.neworder.NewOrderConfirmationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A guest's order with a line picked up at the preferred store and a line shipped, from the product pages to the confirmation:
 * the review lists the pickup line under its store and pickup person and ships the other line alone; the guest's pickup person
 * is saved as such, and the order ships to the address's recipient.
 */
class GuestPickupAndShippingWalkTest : CheckoutWalk() {
    @Test
    fun aGuestPicksUpOneLineAtTheStoreAndShipsTheOtherToTheAddressRecipient() {
        preferRiverside()
        // Only the first line is added with pickup = true; the second is left to ship.
        addFromProductPage("1001", "S", pickup = true)
        addFromProductPage("1002", "M")
        val review = checkoutReview()
        val root = review.requireView()

        described(root, "change address").performClick()
        // The ship-to line asserted below, Ana Ruiz in Springfield, is the one this fill yields.
        fillAddAddressSheet(review)

        described(root, "edit pickup person").performClick()
        val pickup = review.sheet<AddPickupPersonBottomSheetDialogFragment>().requireView()
        pickup.findViewById<EditText>(R.id.firstNameInput).setText("Lee")
        pickup.findViewById<EditText>(R.id.lastNameInput).setText("Park")
        pickup.findViewById<View>(R.id.submitButton).performClick()
        // The pickup text is compared exactly, so the wait ends only once the submitted names are
        // shown.
        until { text(root, "pickup person") == "Pick up by Lee Park" }
        assertEquals("Ship to Ana Ruiz, 12 Elm St, Springfield, IL 62701", text(root, "ship to"))
        // Only shown TextViews are kept, in tree order, so hidden rows of the list cannot satisfy
        // the check.
        val rows = laidOut(described(root, "review list") as RecyclerView).all().filter { it.isShown }.filterIsInstance<TextView>().map { it.text.toString() }
        val sections = listOf("Shipping 1 item", "Pickup", "Riverside, 1 River St, Portland, OR 97201", "1 item ready for pickup")
        // Filtering the rows by the expected texts keeps their screen order, so this checks both
        // presence and order: shipping section, pickup header, store address, then the ready line.
        // The full row list is the failure message.
        assertEquals(rows.toString(), sections, rows.filter { it in sections })

        // The card fields are reached by content description through described.
        mapOf("card number" to "4111111111111111", "card expiry" to "12/39", "security code" to "123").forEach { (field, value) -> (described(root, field) as EditText).setText(value) }
        described(root, "use card").performClick()
        // Waits until the payment line shows the card's last four digits.
        until { text(root, "pay with") == "Pay with card ending 1111" }
        described(root, "place order").performClick()
        // Waits for both the confirmation destination and non-empty composed texts in the primary
        // fragment's view, since the destination can change before its content is composed.
        until { destination() == R.id.new_order_confirmation_dest && host().childFragmentManager.primaryNavigationFragment?.view?.let { composeTexts(it).isNotEmpty() } == true }
        val confirmation = composeTexts((host().childFragmentManager.primaryNavigationFragment as NewOrderConfirmationFragment).requireView())
        // containsAll ignores order and extra texts, so only these three strings must appear
        // somewhere on the confirmation.
        assertTrue(confirmation.toString(), confirmation.containsAll(listOf("Ana Ruiz, 12 Elm St, Springfield, IL 62701", "Riverside", "Lee Park")))
        // single() also asserts that exactly one order reached the server.
        assertEquals("Ana", server.orders().single()["shippingAddress"].asJsonObject["firstName"].asString)
    }
}
