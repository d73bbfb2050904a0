/*
 * Seeds a bag item, a shipping address and one saved Visa ending 4242, then opens the payment
 * method sheet from the review, with the saved card and the add row as its two items. The add row
 * opens the add payment sheet with its card form. A number that fails validation must show an
 * error and leave the sheet open. The corrected number, saved once the debounce has passed, must
 * pay the checkout, and the session's billing address city must be Springfield.
 */
package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.payment.add

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.payment.PaymentMethodBottomSheetDialogFragment
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.ReviewScreenHarness
import com.valvirex.bronga.presentation.home.profile.account.paymentcard.FormPaymentCardFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// The add payment sheet as the payment method sheet's "Add a new card" row opens it over the checkout review.
class AcceleratedAddPaymentBottomSheetDialogFragmentTest : ReviewScreenHarness() {
    @Test
    fun aNewCardAddedFromThePaymentMethodSheetPaysTheOrderBilledToTheShippingAddress() {
        post("ux/mobile/v1/bag/items", """{"productId":"3001","size":"ONE SIZE","quantity":1}""")
        post("shipping_addresses/v1", """{"first_name":"Ana","last_name":"Ruiz","address_line_1":"12 Elm St","city":"Springfield","state":"IL","zip_code":"62701"}""")
        // The saved card gives a label, "ending 4242", that the wait for the new card below has to
        // rule out.
        post("ux/mobile/v1/user/payment-methods", """{"id":"PM1","paymentObject":{"lastFour":"4242","expirationDate":"11-2039","cardType":"VISA",
            "billingAddress":{"firstName":"Ana","lastName":"Ruiz","address1":"12 Elm St","city":"Springfield","zip":"62701"}}}""")
        val review = openReview()
        val root = review.requireView()

        root.all().first { it is TextView && it.contentDescription == "pay with" }.performClick()
        settle { review.childFragmentManager.fragments.any { it is PaymentMethodBottomSheetDialogFragment && it.view != null } }
        val methods = review.childFragmentManager.fragments.first { it is PaymentMethodBottomSheetDialogFragment }
        // Two items are expected: the one saved card and the add row.
        settle { methods.requireView().all().any { it is RecyclerView && it.adapter?.itemCount == 2 } }
        val list = methods.requireView().all().filterIsInstance<RecyclerView>().first { it.adapter?.itemCount == 2 }
        list.laidOutLists()
        // the saved card, then the row that adds one
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        settle { review.childFragmentManager.fragments.any { it is AcceleratedAddPaymentBottomSheetDialogFragment && it.view != null } }
        val sheet = review.childFragmentManager.fragments.first { it is AcceleratedAddPaymentBottomSheetDialogFragment }
        settle { sheet.childFragmentManager.fragments.any { it is FormPaymentCardFragment && it.view != null } }
        val form = sheet.childFragmentManager.fragments.first { it is FormPaymentCardFragment }.requireView()
        // a number failing the checksum is held back with the number's message
        form.findViewById<EditText>(R.id.firstEditText).setText("4111111111111112")
        // The expiry is typed as raw digits; the assertion below shows the field reformats them as
        // "12/39".
        form.findViewById<EditText>(R.id.secondEditText).setText("1239")
        form.findViewById<EditText>(R.id.thirdEditText).setText("123")
        assertEquals("12/39", form.findViewById<EditText>(R.id.secondEditText).text.toString())
        // primaryButton_2 is the sheet's Save, as the debounce note below also calls it.
        sheet.requireView().findViewById<View>(R.id.primaryButton_2).performClick()
        // Idling lets the validation finish before the error is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Enter a valid card number", form.findViewById<TextInputLayout>(R.id.firstInputLayout).error?.toString())
        // A refused number keeps the sheet added and does not set any card on the review's "pay
        // with" row.
        assertEquals(true, sheet.isAdded && !text(root, "pay with").startsWith("Pay with card"))
        // Only the last digit changes, which turns the number into one that passes the check.
        form.findViewById<EditText>(R.id.firstEditText).setText("4111111111111111")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // past the Save button's debounce
        sheet.requireView().findViewById<View>(R.id.primaryButton_2).performClick()
        // The wait ends only on a card label other than the saved 4242 card's, so it cannot stop
        // early on that card.
        settle { text(root, "pay with") != "Pay with card ending 4242" && text(root, "pay with").startsWith("Pay with card") }

        assertEquals("Pay with card ending 1111", text(root, "pay with"))
        // Springfield is the city of the shipping address posted at the start, the address the
        // test expects the new card to be billed to.
        assertEquals("Springfield", server.checkoutBilling(sessionId)?.getAsJsonObject("billingAddress")?.get("city")?.asString)
        // After a successful save, the add sheet removes itself from the review's child fragments.
        settle { review.childFragmentManager.fragments.none { it is AcceleratedAddPaymentBottomSheetDialogFragment } }
    }
}
