/*
 * Drives every choice on the signed-in review in turn, then places the order and compares what the
 * server recorded with what the Compose confirmation shows. Each change goes through its own
 * bottom sheet, opened from a described view. Each step waits for the review's matching line to
 * change before the next step starts, so the choices are applied one after another. Two addresses,
 * one card and two bag lines are created first, which is why the address list expects two rows and
 * the order expects two items.
 */
package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.signedin

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.address.AddressBottomSheetDialogFragment
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.giftcard.AddGiftCardBottomSheetDialogFragment
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.giftcard.GiftCardListBottomSheetDialogFragment
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.payment.PaymentMethodBottomSheetDialogFragment
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.shipping.EditShippingMethodBottomSheetDialogFragment
import com.valvirex.bronga.presentation.home.buy.checkout.neworder.NewOrderConfirmationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * An order placed after the review's choices (another address from the book, express shipping, a gift card and a
 * saved card) holds them at the stand-in, and its confirmation shows the order.
 */
class PlacedOrderHoldsTheCheckoutTest : SignedInCheckoutWalk() {
    /**
     * Lays out every list in the sheet so its rows exist, finds the TextView whose text equals the
     * wanted string and clicks that view's parent as the row; it throws if the text is nowhere in
     * the lists.
     */
    private fun tapRow(sheet: View, text: String) =
        (sheet.all().filterIsInstance<RecyclerView>().onEach { laidOut(it) }.flatMap { it.all() }.first { it is TextView && it.text == text }.parent as View).performClick()

    @Test
    fun theOrderHoldsTheItemsAddressMethodAndPaymentsChosenAndItsConfirmationShowsIt() {
        addAddress("Sam", "Shopper", "12 Elm St", "Springfield", "IL", "62701")
        addAddress("Bo", "Lee", "9 Oak Ave", "Dayton", "OH", "45402")
        saveCard("PM1", "4242", "VISA")
        addFromProductPage("1001", "S")
        addFromProductPage("1002", "M")
        val review = checkoutReview()
        val root = review.requireView()

        described(root, "change address").performClick()
        val addresses = review.sheet<AddressBottomSheetDialogFragment>()
        // Both addresses must be listed before the tap, or the second address's row may not exist
        // yet.
        until { addresses.requireView().all().any { it is RecyclerView && it.adapter?.itemCount == 2 } }
        tapRow(addresses.requireView(), "Bo Lee")
        until { text(root, "ship to").contains("Bo Lee") }

        described(root, "change shipping method").performClick()
        val methods = review.sheet<EditShippingMethodBottomSheetDialogFragment>()
        until { methods.requireView().all().any { it is RecyclerView && it.adapter?.itemCount == 3 } }
        // Position 1 of the three shipping methods is picked; the review's shipping line then
        // reads $15.00, and the recorded order's selected method id must be express.
        laidOut(methods.requireView().all().filterIsInstance<RecyclerView>().first { it.adapter?.itemCount == 3 }).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        until { text(root, "shipping") == "Shipping $15.00" }

        described(root, "gift cards").performClick()
        review.sheet<GiftCardListBottomSheetDialogFragment>().requireView().findViewById<View>(R.id.add_new_item).performClick()
        val gift = review.sheet<AddGiftCardBottomSheetDialogFragment>().requireView()
        gift.findViewById<EditText>(R.id.giftCardNumberInput).setText("6000 1111 2222 3333")
        gift.findViewById<EditText>(R.id.pinInput).setText("1234")
        gift.findViewById<View>(R.id.submitButton).performClick()
        // The gift card takes $50.00 off, and the review shows that as a negative amount.
        until { text(root, "gift cards") == "Gift cards -$50.00" }

        described(root, "pay with").performClick()
        val cards = review.sheet<PaymentMethodBottomSheetDialogFragment>()
        until { cards.requireView().all().any { it is RecyclerView && it.adapter?.itemCount == 2 } }
        laidOut(cards.requireView().all().filterIsInstance<RecyclerView>().first { it.adapter?.itemCount == 2 }).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        until { text(root, "pay with") == "Pay with card ending 4242" }
        // The total is checked before placing the order, once the address, express shipping and
        // gift card have all applied; the recorded summary must carry the same 33.25.
        assertEquals("Total $33.25", text(root, "total"))
        (described(root, "security code") as EditText).setText("123")
        described(root, "place order").performClick()

        until { destination() == R.id.new_order_confirmation_dest && host().childFragmentManager.primaryNavigationFragment?.view?.let { composeTexts(it).isNotEmpty() } == true }
        // single() fails if the server recorded no order or more than one.
        val order = server.orders().single()
        val summary = order["summary"].asJsonObject
        // Lines are compared in bag order, each as its product id and size.
        assertEquals(listOf("1001 S", "1002 M"), order["items"].asJsonArray.map { it.asJsonObject.let { l -> l["productId"].asString + " " + l["size"].asString } })
        assertEquals("9 Oak Ave, Dayton", summary["shippingAddress"].asJsonObject.let { it["address1"].asString + ", " + it["city"].asString })
        // Exactly one shipping method in the summary may be marked selected, and it must be the
        // one picked on the review.
        assertEquals("express", summary["shippingMethods"].asJsonArray.map { it.asJsonObject }.single { it["selected"].asBoolean }["id"].asString)
        // The delta absorbs floating-point rounding in the JSON amounts.
        assertEquals(50.0, summary["giftCards"].asJsonArray.single().asJsonObject["applied"].asDouble, 0.001)
        assertEquals("PM1", order["billing"].asJsonObject["card"].asJsonObject["id"].asString)
        assertEquals(33.25, summary["total"].asDouble, 0.001)

        val confirmation = composeTexts((host().childFragmentManager.primaryNavigationFragment as NewOrderConfirmationFragment).requireView())
        // The confirmation's text nodes must include the server's order number and the item count.
        assertTrue(confirmation.toString(), order["orderNumber"].asString in confirmation && "2 items" in confirmation)
        // The amount is read as the text node just after the Total label, so the label and its
        // value must stay next to each other in the Compose tree.
        assertEquals(confirmation.toString(), "$33.25", confirmation[confirmation.indexOf("Total") + 1])
    }
}
