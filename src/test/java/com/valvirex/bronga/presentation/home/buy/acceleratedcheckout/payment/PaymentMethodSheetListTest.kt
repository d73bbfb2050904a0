/*
 * Turns on the PayPal and Afterpay flags before each test and puts the earlier flags back after
 * it. With four saved Visa cards, the sheet's list first shows three card rows, "Show all (4)",
 * the add row and both vendor buttons, six items in all. Tapping Show all expands it to seven
 * items, listing all four cards and a "Hide payment methods" row.
 */
package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.payment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.AppDependencies
import brand2.FeatureFlags
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.ReviewScreenHarness
import featureflags.FakeFeatureFlags
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

// The payment method sheet's list ("Pay with" on the review) as the payment method chooser's mappers build it: with
// four saved cards, three of them, Show all, the add row and, with the PayPal and Afterpay flags on, their buttons.
class PaymentMethodSheetListTest : ReviewScreenHarness() {
    /**
     * AppDependencies.featureFlags is shared by every test, so the value found before this test is
     * kept and restored in flagsBack; otherwise the fake flags would carry over into later tests.
     */
    private var startedFlags: FeatureFlags? = null

    @Before
    fun vendorsOn() {
        startedFlags = AppDependencies.featureFlags
        AppDependencies.featureFlags = FakeFeatureFlags(enabled = setOf("paypal_checkout", "afterpay"))
    }

    @After
    fun flagsBack() {
        AppDependencies.featureFlags = startedFlags
    }

    private fun saveCard(id: String, lastFour: String) = post("ux/mobile/v1/user/payment-methods",
        """{"id":"$id","paymentObject":{"lastFour":"$lastFour","expirationDate":"11-2039","cardType":"VISA",
        "billingAddress":{"firstName":"Ana","lastName":"Ruiz","address1":"12 Elm St","city":"Springfield","zip":"62701"}}}""")

    /**
     * Returns the text of every TextView in the list in view-tree order, so callers filter or
     * count from it.
     */
    private fun texts(list: RecyclerView) = list.all().filterIsInstance<TextView>().map { it.text.toString() }

    @Test
    fun theSheetListsTheCardsShowAllAddNewAndTheVendorButtons() {
        post("ux/mobile/v1/bag/items", """{"productId":"3001","size":"ONE SIZE","quantity":1}""")
        post("shipping_addresses/v1", """{"first_name":"Ana","last_name":"Ruiz","address_line_1":"12 Elm St","city":"Springfield","state":"IL","zip_code":"62701"}""")
        // The ids run PM0 to PM3, paired with last fours 1111, 2222, 3333 and 4444.
        listOf("1111", "2222", "3333", "4444").forEachIndexed { i, lastFour -> saveCard("PM$i", lastFour) }
        val review = openReview()
        review.requireView().all().first { it is TextView && it.contentDescription == "pay with" }.performClick()
        val sheet = review.sheet<PaymentMethodBottomSheetDialogFragment>()

        // The list is picked by its count of six, the collapsed size with four cards saved.
        settle { sheet.requireView().all().any { it is RecyclerView && it.adapter?.itemCount == 6 } }
        val list = sheet.requireView().laidOutLists().first { it.adapter?.itemCount == 6 }
        // Only three of the four saved cards are shown while the list is collapsed.
        assertEquals(3, texts(list).count { " ending in " in it })
        assertTrue(texts(list).containsAll(listOf("Show all (4)", "Add a new card to pay with")))
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.buttonPayPalPaymentPayPalDialog).visibility)
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.buttonAfterpayPayment).visibility)

        // Show all opens the whole list; its row then folds it back.
        list.all().first { it is TextView && it.text.toString() == "Show all (4)" }.let { it.parent as View }.performClick()
        // Expanding adds one card row, taking the count from 6 to 7.
        settle { list.adapter?.itemCount == 7 }
        // The list is laid out again so the new row's views exist before the texts are read.
        sheet.requireView().laidOutLists()
        // For it = 1, "$it$it$it$it" gives "Visa ending in 1111", and so on up to 4444. Both sides
        // are sorted, so row order does not matter.
        assertEquals((1..4).map { "Visa ending in $it$it$it$it" }, texts(list).filter { " ending in " in it }.sorted())
        assertTrue(texts(list).contains("Hide payment methods"))
    }
}
