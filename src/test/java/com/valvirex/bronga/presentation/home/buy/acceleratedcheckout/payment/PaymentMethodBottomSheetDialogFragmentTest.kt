/*
 * Seeds a bag item, a shipping address and two saved cards through the harness's post calls, then
 * opens the checkout review and its payment method sheet from the "pay with" row. Picking the
 * second card must relabel that row, set the card as the checkout session's billing card, and pay
 * the placed order with the same card id.
 */
package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.payment

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.ReviewScreenHarness
import org.junit.Assert.assertEquals
import org.junit.Test

// The payment method sheet as the checkout review opens it ("Pay with"), over the shopper's saved
// cards on the stand-in backend.
class PaymentMethodBottomSheetDialogFragmentTest : ReviewScreenHarness() {
    /**
     * The id given here is what the session billing and the order refer to later. cardType decides
     * the "Visa" or "Mastercard" wording in the sheet's labels.
     */
    private fun saveCard(id: String, lastFour: String, type: String) = post("ux/mobile/v1/user/payment-methods",
        """{"id":"$id","paymentObject":{"lastFour":"$lastFour","expirationDate":"11-2039","cardType":"$type",
        "billingAddress":{"firstName":"Ana","lastName":"Ruiz","address1":"12 Elm St","city":"Springfield","zip":"62701"}}}""")

    @Test
    fun aSavedCardChosenInTheSheetPaysTheOrder() {
        post("ux/mobile/v1/bag/items", """{"productId":"3001","size":"ONE SIZE","quantity":1}""")
        post("shipping_addresses/v1", """{"first_name":"Ana","last_name":"Ruiz","address_line_1":"12 Elm St","city":"Springfield","state":"IL","zip_code":"62701"}""")
        saveCard("PM1", "4242", "VISA")
        saveCard("PM2", "5454", "MASTERCARD")
        val review = openReview()
        val root = review.requireView()
        // Before any card pays the checkout, the row reads plain "Pay with".
        assertEquals("Pay with", text(root, "pay with"))

        root.all().first { it is TextView && it.contentDescription == "pay with" }.performClick()
        settle { review.childFragmentManager.fragments.any { it is PaymentMethodBottomSheetDialogFragment && it.view != null } }
        val sheet = review.childFragmentManager.fragments.first { it is PaymentMethodBottomSheetDialogFragment }
        // the two saved cards (none pays the checkout yet, so none is checked) and the row that adds one
        settle { sheet.requireView().all().any { it is RecyclerView && it.adapter?.itemCount == 3 } }
        // The list is found by its item count of three, two cards plus the add row, not by its
        // position in the view tree.
        val list = sheet.requireView().all().filterIsInstance<RecyclerView>().first { it.adapter?.itemCount == 3 }
        // RecyclerView rows exist only after layout, so this must run before a row is looked up by
        // position.
        list.laidOutLists()
        assertEquals(listOf("Visa ending in 4242", "Mastercard ending in 5454"),
            list.all().filterIsInstance<TextView>().map { it.text.toString() }.filter { it.contains(" ending in ") })

        // Position 1 is the Mastercard ending 5454: the labels checked above come in the order the
        // cards were saved.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The label changes only after the pick has gone through, so the checks below wait for
        // that change.
        settle { text(root, "pay with") != "Pay with" }

        assertEquals("Pay with card ending 5454", text(root, "pay with"))
        // The session's billing card is read from the server, not from the screen, so both the
        // label and the backend state are checked.
        assertEquals("PM2", server.checkoutBilling(sessionId)?.getAsJsonObject("card")?.get("id")?.asString)
        // After a card is picked, the sheet removes itself from the review's child fragments.
        settle { review.childFragmentManager.fragments.none { it is PaymentMethodBottomSheetDialogFragment } }

        // The order placed with it reaches the stand-in, paid with that card.
        root.all().filterIsInstance<EditText>().first { it.contentDescription == "security code" }.setText("123")
        root.all().filterIsInstance<Button>().first { it.contentDescription == "place order" }.performClick()
        settle { server.orders().isNotEmpty() }
        // The placed order is billed with the same card id, "PM2", as the session.
        assertEquals("PM2", server.orders().single()["billing"].asJsonObject["card"].asJsonObject["id"].asString)
    }
}
