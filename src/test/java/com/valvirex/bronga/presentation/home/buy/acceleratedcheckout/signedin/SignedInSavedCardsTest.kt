package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.signedin

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.payment.PaymentMethodBottomSheetDialogFragment
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.CheckoutReviewFragment
import com.valvirex.bronga.presentation.home.profile.account.paymentcard.FormPaymentCardFragment
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A signed-in shopper's saved cards at checkout: the payment method sheet lists the cards the stand-in keeps for
 * the account; a card added from its add row pays the order and is kept in the account; a saved card pays the order.
 */
class SignedInSavedCardsTest : SignedInCheckoutWalk() {
    /** Opens the payment method sheet from the review; answers its list once it holds [rows] rows. */
    private fun paymentSheet(review: CheckoutReviewFragment, rows: Int): RecyclerView {
        described(review.requireView(), "pay with").performClick()
        val sheet = review.sheet<PaymentMethodBottomSheetDialogFragment>()
        until { sheet.requireView().all().any { it is RecyclerView && it.adapter?.itemCount == rows } }
        return laidOut(sheet.requireView().all().filterIsInstance<RecyclerView>().first { it.adapter?.itemCount == rows })
    }

    private fun cards(list: RecyclerView) = list.all().filterIsInstance<TextView>().map { it.text.toString() }.filter { " ending in " in it }

    @Test
    fun theAccountsCardsListACardAddedAtCheckoutIsKeptAndASavedCardPaysTheOrder() {
        addAddress("Sam", "Shopper", "12 Elm St", "Springfield", "IL", "62701")
        saveCard("PM1", "4242", "VISA")
        saveCard("PM2", "5454", "MASTERCARD")
        addFromProductPage("1001", "S")
        addFromProductPage("1002", "M")
        val review = checkoutReview()
        val root = review.requireView()

        // The account's two cards, then the row that adds one: it opens the card form.
        val list = paymentSheet(review, 3)
        assertEquals(listOf("Visa ending in 4242", "Mastercard ending in 5454"), cards(list))
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        until { review.childFragmentManager.fragments.any { it.javaClass.simpleName == "AcceleratedAddPaymentBottomSheetDialogFragment" && it.view != null } }
        val add = review.childFragmentManager.fragments.first { it.javaClass.simpleName == "AcceleratedAddPaymentBottomSheetDialogFragment" }
        until { add.childFragmentManager.fragments.any { it is FormPaymentCardFragment && it.view != null } }
        val form = add.childFragmentManager.fragments.first { it is FormPaymentCardFragment }.requireView()
        form.findViewById<EditText>(R.id.firstEditText).setText("5555555555554444")
        form.findViewById<EditText>(R.id.secondEditText).setText("1239")
        form.findViewById<EditText>(R.id.thirdEditText).setText("123")
        add.requireView().findViewById<android.view.View>(R.id.primaryButton_2).performClick()
        until { text(root, "pay with") == "Pay with card ending 4444" }

        // Kept in the account: the stand-in's cards, and the sheet's list once more.
        until { JsonParser.parseString(account("GET", "ux/mobile/v1/user/payment-methods")).asJsonArray.size() == 3 }
        until { review.childFragmentManager.fragments.none { it is PaymentMethodBottomSheetDialogFragment || it === add } }
        val again = paymentSheet(review, 4)
        assertEquals(setOf("Visa ending in 4242", "Mastercard ending in 5454", "Mastercard ending in 4444"), cards(again).toSet())

        // A saved card pays the order, which reaches the stand-in as the account's.
        again.findViewHolderForAdapterPosition(cards(again).indexOf("Visa ending in 4242"))!!.itemView.performClick()
        until { text(root, "pay with") == "Pay with card ending 4242" }
        (described(root, "security code") as EditText).setText("123")
        described(root, "place order").performClick()
        until { server.orders().isNotEmpty() }
        val order = server.orders().single()
        assertEquals("C-1", order["owner"].asString)
        assertEquals("PM1", order["billing"].asJsonObject["card"].asJsonObject["id"].asString)
    }
}
