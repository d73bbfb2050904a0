/*
 * Checks the rows of the review's RecyclerView: which view holder types appear for the seeded bag
 * and payment, what they show, and that taps inside them reach the sheet or the total. reviewList
 * lays the list out tall enough for every position to have a holder. Rows are then read by
 * position and matched on the holder's simple class name. Each test finishes its activity and
 * idles the looper before the harness's teardown runs.
 */
package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.giftcard.GiftCardListBottomSheetDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

// The review's list as MelteNexMapper builds it and MelteNexAdapter shows it, on the stand-in backend.
class CheckoutReviewListTest : ReviewScreenHarness() {
    /**
     * Measures the list up to 8000 pixels high, so that every position gets a view holder;
     * otherwise off-screen positions return null from findViewHolderForAdapterPosition.
     */
    private fun reviewList(root: View): RecyclerView =
        root.all().filterIsInstance<RecyclerView>().first { it.contentDescription == "review list" }.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST))
            layout(0, 0, 1080, 8000)
        }

    /**
     * Includes the view itself when it is a TextView, because all() starts with the root.
     */
    private fun texts(view: View): List<String> = view.all().filterIsInstance<TextView>().map { it.text.toString() }

    @Test
    fun theGiftCardRowOfTheReviewListOpensTheGiftCardSheet() {
        post("ux/mobile/v1/bag/items", """{"productId":"3001","size":"ONE SIZE","quantity":2}""")
        post("ux/mobile/v1/checkout/gift-card", """{"cardToken":"tok_gc_6666","pinToken":"tok_pin_6666","lastFourDigits":"6666"}""")
        val review = openReview()
        // The adapter is filled asynchronously, so this waits for at least one item.
        settle { (reviewList(review.requireView()).adapter?.itemCount ?: 0) > 0 }
        val list = reviewList(review.requireView())

        // The shipped lines with their methods; no card yet, so the payment row asks for one; the applied gift card; what is left to pay.
        val rows = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!! }
        // Holders are matched by simple class name, so renaming a holder class breaks these
        // checks.
        assertTrue(rows.any { it.javaClass.simpleName == "ShippingDetailsViewHolder" })
        assertTrue(rows.any { it.javaClass.simpleName == "EmptyPaymentMethodViewHolder" })
        val giftCardRow = rows.first { it.javaClass.simpleName == "GiftCardViewHolder" }.itemView
        // The gift card row's nested lists need their own layout before their texts exist.
        giftCardRow.laidOutLists()
        assertTrue(texts(giftCardRow).any { it.contains("6666") })
        // The list's total is the 72.00 subtotal less the 5.00 card.
        assertTrue(texts(list).contains("$67.00"))
        assertTrue(review.requireView().all().first { it.contentDescription == "total" }.visibility == View.GONE) // the total shows once, in the list

        // The row's own add-or-edit button opens the same gift card list sheet as the review's
        // gift cards line.
        giftCardRow.all().first { it.id == R.id.buttonAddOrEditGiftCard }.performClick()
        review.sheet<GiftCardListBottomSheetDialogFragment>()

        // Finishing and idling runs the activity's teardown inside the test, before @After clears
        // the shared state.
        activity.finish()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aCardThatPaysTheOrderShowsItsRowInsteadOfTheEmptyPaymentRow() {
        post("ux/mobile/v1/bag/items", """{"productId":"3001","size":"ONE SIZE","quantity":1}""")
        post("shipping_addresses/v1", """{"first_name":"Ana","last_name":"Ruiz","address_line_1":"12 Elm St","city":"Springfield","state":"IL","zip_code":"62701"}""")
        val root = openReview().requireView()
        val inputs = root.all().filterIsInstance<EditText>()
        inputs.first { it.contentDescription == "card number" }.setText("4111 1111 1111 1111")
        inputs.first { it.contentDescription == "card expiry" }.setText("12/39")
        inputs.first { it.contentDescription == "security code" }.setText("123")
        root.all().filterIsInstance<Button>().first { it.contentDescription == "use card" }.performClick()
        // mapNotNull skips positions with no holder while the list is still changing, where !!
        // would throw.
        fun rows() = reviewList(root).let { list -> (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it) } }
        // The card row replaces the empty payment row once the card pays the order.
        settle { rows().any { it.javaClass.simpleName == "PaymentMethodAcceleratedViewHolder" } }

        assertTrue(rows().none { it.javaClass.simpleName == "EmptyPaymentMethodViewHolder" })
        // The card's row ends with its last four digits after a space.
        assertTrue(texts(rows().first { it.javaClass.simpleName == "PaymentMethodAcceleratedViewHolder" }.itemView).any { it.endsWith(" 1111") })

        activity.finish()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aShippingMethodTappedInTheReviewListChangesTheTotal() {
        post("ux/mobile/v1/bag/items", """{"productId":"3001","size":"ONE SIZE","quantity":2}""")
        val review = openReview()
        settle { (reviewList(review.requireView()).adapter?.itemCount ?: 0) > 0 }
        // Rows are re-read on every call, since the adapter can rebind after each update.
        fun rows() = reviewList(review.requireView()).let { list -> (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it) } }
        // No address yet: its row reads no "null" and no lone comma.
        val addressTexts = texts(rows().first { it.javaClass.simpleName == "ShippingAddressViewHolder" }.itemView)
        // With no address the row must not print "null" or a bare comma.
        assertTrue(addressTexts.none { it.contains("null") || it.trim() == "," })

        // Among the shipping row's nested lists, takes the one containing an express method.
        val methods = rows().first { it.javaClass.simpleName == "ShippingDetailsViewHolder" }.itemView.laidOutLists()
            .first { list -> list.all().any { it is TextView && it.text.contains("Express", ignoreCase = true) } }
        (0 until methods.adapter!!.itemCount).map { methods.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { row -> texts(row).any { it.contains("Express", ignoreCase = true) } }.performClick()
        // Waits for the total to move off the 72.00 subtotal.
        settle { text(review.requireView(), "total") != "Total $72.00" }

        // The review's total line and the list's total both show 72.00 + 15.00 = 87.00.
        assertEquals("Total $87.00", text(review.requireView(), "total"))
        assertTrue(texts(reviewList(review.requireView())).contains("$87.00"))

        // Teardown runs inside the test again, before the harness's @After.
        activity.finish()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
