/*
 * Exercises the checkout review's totals, payment, order placement and the sheets it opens. Each
 * test first seeds the server's bag, promotions, gift cards or addresses through the harness's
 * post, so the review loads that state when it opens. open() attaches the review alone to a bare
 * activity, while openReview() enters it through the navigation graph, which the sheet tests need.
 * Each sheet is awaited until its view and list rows exist. Every change is then checked on the
 * review's texts, the server's records or the shared checkout view model.
 */
package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review

import android.view.View
import android.view.ViewGroup
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.giftcard.AddGiftCardBottomSheetDialogFragment
import java.time.Duration
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.address.AddressBottomSheetDialogFragment
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.giftcard.GiftCardListBottomSheetDialogFragment
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.shipping.EditShippingMethodBottomSheetDialogFragment
import com.valvirex.bronga.presentation.home.buy.checkout.CheckoutSharedViewModel
import androidx.lifecycle.ViewModelProvider
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

// The review as the app opens it: the view model comes from the review's holder
// (CheckoutReviewViewModelFactory) over the locator chain, which talks to the stand-in backend in the
// session the app's session manager started.
class CheckoutReviewFragmentTest : ReviewScreenHarness() {
    /**
     * Adds the review directly to android.R.id.content with no nav host, then waits until the
     * total text is filled, which marks the first load as done.
     */
    private fun open(): View {
        val fragment = CheckoutReviewFragment()
        // commitNow attaches the fragment synchronously, so its view exists when settle starts
        // polling.
        startActivity().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        settle { text(fragment.requireView(), "total").isNotEmpty() }
        return fragment.requireView()
    }

    /**
     * Takes the first Button with that description; first() throws if none exists.
     */
    private fun placeOrderButton(root: View) = root.all().filterIsInstance<Button>().first { it.contentDescription == "place order" }

    @Test
    fun reviewShowsTheTotalsOfTheStandIn() {
        post("ux/mobile/v1/bag/items", """{"productId":"3001","size":"ONE SIZE","quantity":2}""")
        post("ux/mobile/v1/checkout/promotions", """{"code":"SAVE10"}""")
        post("ux/mobile/v1/checkout/gift-card", """{"cardToken":"tok_gc_6666","pinToken":"tok_pin_6666","lastFourDigits":"6666"}""")

        val root = open()

        // Two mugs give a subtotal of 72.00. SAVE10 takes 7.20, which is ten percent of 72.00, and
        // the gift card takes 5.00, so 72.00 - 7.20 - 5.00 = 59.80.
        assertEquals("Subtotal $72.00", text(root, "subtotal"))
        assertEquals("Promo SAVE10: -$7.20", text(root, "discount"))
        assertEquals("Gift cards -$5.00", text(root, "gift cards"))
        assertEquals("Total $59.80", text(root, "total"))
        // The line text has two spaces before the quantity, and startsWith tolerates whatever
        // follows it.
        assertTrue(root.all().filterIsInstance<TextView>().any { it.text.startsWith("Stoneware Mug Set / ONE SIZE  x2") })
        assertTrue(placeOrderButton(root).isEnabled)
    }

    @Test
    fun placingTheOrderCreatesItOnTheStandIn() {
        post("ux/mobile/v1/bag/items", """{"productId":"3001","size":"ONE SIZE","quantity":2}""")
        // An address is posted before the review opens, so the order has somewhere to ship.
        post("shipping_addresses/v1", """{"first_name":"Ana","last_name":"Ruiz","address_line_1":"12 Elm St","city":"Springfield","state":"IL","zip_code":"62701"}""")
        val root = open()
        payWithCard(root, "4111 1111 1111 1111", "12/39")
        // The wait ends as soon as the payment line differs from the bare "Pay with" label shown
        // before any card.
        settle { text(root, "pay with") != "Pay with" }

        placeOrderButton(root).performClick()
        // The message row is empty until placing the order returns.
        settle { text(root, "message").isNotEmpty() }

        val order = server.orders().single()
        // The order number in the message is read from the server's only order, so the two must
        // match.
        assertEquals("Order ${order["orderNumber"].asString} placed", text(root, "message"))
        // With no promo, gift card or shipping method chosen, the order's total is the 72.00
        // subtotal.
        assertEquals(72.0, order["summary"].asJsonObject["total"].asDouble, 0.001)
        // The button stays disabled once the order is placed.
        assertFalse(placeOrderButton(root).isEnabled)
    }

    @Test
    fun aMalformedSecurityCodeIsRefusedWithoutACall() {
        post("ux/mobile/v1/bag/items", """{"productId":"3001","size":"ONE SIZE","quantity":1}""")
        val root = open()

        // A letter in the code is enough to fail the check.
        root.all().filterIsInstance<EditText>().first { it.contentDescription == "security code" }.setText("12a")
        placeOrderButton(root).performClick()
        // A single idle suffices because the refusal is expected before any order is created,
        // which the empty order list below confirms.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(server.orders().isEmpty())
        // The error is read from the field itself, found again by description.
        assertEquals("Enter the 3 or 4 digit code", root.all().filterIsInstance<EditText>().first { it.contentDescription == "security code" }.error.toString())
    }

    @Test
    fun choosingAShippingMethodAddsItsPriceToTheTotal() {
        post("ux/mobile/v1/bag/items", """{"productId":"3001","size":"ONE SIZE","quantity":2}""")
        val root = open()
        // The methods list arrives after the total, so the express row is waited for separately.
        settle { root.all().any { it is TextView && it.text == "Express shipping" } }
        // Before any method is chosen the total equals the subtotal.
        assertEquals("Total $72.00", text(root, "total"))

        (root.all().first { it is TextView && it.text == "Express shipping" }.parent as View).performClick()
        // The wait ends on any change, and the exact values are asserted afterwards.
        settle { text(root, "total") != "Total $72.00" }

        // Express adds 15.00, so 72.00 + 15.00 = 87.00.
        assertEquals("Shipping $15.00", text(root, "shipping"))
        assertEquals("Total $87.00", text(root, "total"))
    }

    @Test
    fun theAddressSheetOpenedFromTheReviewShipsToTheAddressChosenThere() {
        post("ux/mobile/v1/bag/items", """{"productId":"3001","size":"ONE SIZE","quantity":1}""")
        post("shipping_addresses/v1", """{"first_name":"Ana","last_name":"Ruiz","address_line_1":"12 Elm St","city":"Springfield","state":"IL","zip_code":"62701"}""")
        // Two addresses are saved; the review starts on the first posted one, as the assertion
        // below shows.
        post("shipping_addresses/v1", """{"first_name":"Bo","last_name":"Lee","address_line_1":"9 Oak Ave","city":"Dayton","state":"OH","zip_code":"45402"}""")
        val review = openReview()
        val root = review.requireView()
        assertEquals("Ship to Ana Ruiz, 12 Elm St, Springfield, IL 62701", text(root, "ship to"))

        root.all().filterIsInstance<Button>().first { it.contentDescription == "change address" }.performClick()
        // The sheet is a child fragment of the review and gets its view on a later looper pass.
        settle { review.childFragmentManager.fragments.any { it is AddressBottomSheetDialogFragment && it.view != null } }
        val sheet = review.childFragmentManager.fragments.first { it is AddressBottomSheetDialogFragment }
        // Waits until the sheet's list holds both saved addresses; laidOutLists lays the list out
        // on each poll so that rows can appear.
        settle { sheet.requireView().laidOutLists().any { it.adapter?.itemCount == 2 } }
        // Lays the lists out once more so that the row for Bo Lee exists to be found by its text.
        sheet.requireView().laidOutLists()
        (sheet.requireView().all().first { it is TextView && it.text == "Bo Lee" }.parent as View).performClick()
        // Waits for the review to show the chosen recipient before checking the full line.
        settle { text(root, "ship to").contains("Bo Lee") }

        assertEquals("Ship to Bo Lee, 9 Oak Ave, Dayton, OH 45402", text(root, "ship to"))
        // The server's checkout address for this session must match what the review shows.
        assertEquals("Dayton", server.checkoutShippingAddress(sessionId)?.get("city")?.asString)
        // The sheet must close after a choice.
        settle { review.childFragmentManager.fragments.none { it is AddressBottomSheetDialogFragment } }
        // The checkout's shared model holds the address the sheet chose, for the screens that read it.
        assertEquals("Dayton", ViewModelProvider(review.requireActivity())[CheckoutSharedViewModel::class.java].shippingAddress?.city)
    }

    @Test
    fun aCardEnteredAtCheckoutPaysTheOrderBilledToTheShippingAddress() {
        post("ux/mobile/v1/bag/items", """{"productId":"3001","size":"ONE SIZE","quantity":1}""")
        post("shipping_addresses/v1", """{"first_name":"Ana","last_name":"Ruiz","address_line_1":"12 Elm St","city":"Springfield","state":"IL","zip_code":"62701"}""")
        val root = open()
        // With no card the payment line is the bare label.
        assertEquals("Pay with", text(root, "pay with"))

        payWithCard(root, "4111 1111 1111 1111", "12/39")
        settle { text(root, "pay with") != "Pay with" }

        assertEquals("Pay with card ending 1111", text(root, "pay with"))
        // The billing address sent for the card is the shipping address's, so its city is
        // Springfield.
        assertEquals("Springfield", server.checkoutBilling(sessionId)?.getAsJsonObject("billingAddress")?.get("city")?.asString)
    }

    @Test
    fun aCardNumberTheVaultRefusesLeavesThePaymentUnset() {
        post("ux/mobile/v1/bag/items", """{"productId":"3001","size":"ONE SIZE","quantity":1}""")
        post("shipping_addresses/v1", """{"first_name":"Ana","last_name":"Ruiz","address_line_1":"12 Elm St","city":"Springfield","state":"IL","zip_code":"62701"}""")
        val root = open()

        // This number differs from the accepted one only in its last digit, and the vault refuses
        // it.
        payWithCard(root, "4111 1111 1111 1112", "12/39")
        // The refusal is shown as a message, which is what this waits for.
        settle { text(root, "message").isNotEmpty() }

        assertEquals("Pay with", text(root, "pay with"))
        // No billing is recorded on the server for the session.
        assertEquals(null, server.checkoutBilling(sessionId))
    }

    @Test
    fun theShippingMethodSheetOpenedFromTheReviewSetsTheMethodChosenThere() {
        post("ux/mobile/v1/bag/items", """{"productId":"3001","size":"ONE SIZE","quantity":2}""")
        // openReview is used here because the sheet is opened by navigation from within the graph.
        val root = openReview().requireView()
        assertEquals("Total $72.00", text(root, "total"))

        root.all().filterIsInstance<Button>().first { it.contentDescription == "change shipping method" }.performClick()
        // The review fragment is recovered from its root view, since only the view was kept.
        val review = FragmentManager.findFragment<CheckoutReviewFragment>(root)
        settle { review.childFragmentManager.fragments.any { it is EditShippingMethodBottomSheetDialogFragment && it.view != null } }
        val sheet = review.childFragmentManager.fragments.first { it is EditShippingMethodBottomSheetDialogFragment }
        // Three methods must be listed before a row can be tapped.
        settle { sheet.requireView().all().any { it is RecyclerView && it.adapter?.itemCount == 3 } }
        val list = sheet.requireView().all().filterIsInstance<RecyclerView>().first { it.adapter?.itemCount == 3 }
        // Lays out the list so that position 1 has a view holder; without it the !! below would
        // fail.
        list.laidOutLists()
        assertTrue(list.all().any { it is TextView && it.text.toString() == "Standard shipping" }) // no leading space: the methods carry no option name
        // The method at position 1 is express: 72.00 + 15.00 = 87.00.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        settle { text(root, "total") != "Total $72.00" }

        assertEquals("Total $87.00", text(root, "total"))
        // The sheet must close once a method is set.
        settle { review.childFragmentManager.fragments.none { it is EditShippingMethodBottomSheetDialogFragment } }
    }

    @Test
    fun aMethodTappedInTheSheetIsSetWhenNoneWasSelected() {
        post("ux/mobile/v1/bag/items", """{"productId":"3001","size":"ONE SIZE","quantity":2}""")
        val root = openReview().requireView()
        root.all().filterIsInstance<Button>().first { it.contentDescription == "change shipping method" }.performClick()
        val review = FragmentManager.findFragment<CheckoutReviewFragment>(root)
        // The sheet opens on a checkout that has no method chosen yet.
        val shared = ViewModelProvider(review.requireActivity())[CheckoutSharedViewModel::class.java]
        // Clears selected on every method. It runs before settle idles the looper, so work still
        // pending from the tap sees no method chosen.
        shared.setCheckout(shared.checkout.value!!.let { c -> c.copy(shippingMethods = c.shippingMethods?.map { it.copy(selected = false) }) })
        settle { review.childFragmentManager.fragments.any { it is EditShippingMethodBottomSheetDialogFragment && it.view != null } }
        val sheet = review.childFragmentManager.fragments.first { it is EditShippingMethodBottomSheetDialogFragment }
        settle { sheet.requireView().all().any { it is RecyclerView && it.adapter?.itemCount == 3 } }
        val list = sheet.requireView().all().filterIsInstance<RecyclerView>().first { it.adapter?.itemCount == 3 }
        list.laidOutLists()
        // Tapping position 1 must set express even though nothing was selected before.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        settle { text(root, "total") != "Total $72.00" }

        assertEquals("Total $87.00", text(root, "total"))
    }

    @Test
    fun removingAGiftCardInTheSheetOpenedFromTheReviewRaisesTheTotal() {
        post("ux/mobile/v1/bag/items", """{"productId":"3001","size":"ONE SIZE","quantity":2}""")
        // A gift card of 5.00 is applied before opening, so the total starts at 72.00 - 5.00 =
        // 67.00.
        post("ux/mobile/v1/checkout/gift-card", """{"cardToken":"tok_gc_6666","pinToken":"tok_pin_6666","lastFourDigits":"6666"}""")
        val review = openReview()
        val root = review.requireView()
        assertEquals("Total $67.00", text(root, "total"))

        // The gift cards TextView is itself tappable and opens the list sheet.
        root.all().first { it is TextView && it.contentDescription == "gift cards" }.performClick()
        settle { review.childFragmentManager.fragments.any { it is GiftCardListBottomSheetDialogFragment && it.view != null } }
        val sheet = review.childFragmentManager.fragments.first { it is GiftCardListBottomSheetDialogFragment }
        // Waits for the list to hold the one applied card.
        settle { sheet.requireView().laidOutLists().any { it.adapter?.itemCount == 1 } }
        // The remove button's description carries the card's last four digits.
        sheet.requireView().all().filterIsInstance<Button>().first { it.contentDescription == "remove gift card 6666" }.performClick()
        settle { text(root, "total") != "Total $67.00" }

        // With the card gone the total returns to the 72.00 subtotal, and the gift cards line
        // becomes empty.
        assertEquals("Total $72.00", text(root, "total"))
        assertEquals("", text(root, "gift cards"))
        settle { review.childFragmentManager.fragments.none { it is GiftCardListBottomSheetDialogFragment } }
    }

    @Test
    fun aGiftCardAddedFromTheGiftCardSheetLowersTheTotalAndAWrongPinIsRefused() {
        post("ux/mobile/v1/bag/items", """{"productId":"3001","size":"ONE SIZE","quantity":2}""")
        val review = openReview()
        val root = review.requireView()
        root.all().first { it is TextView && it.contentDescription == "gift cards" }.performClick()
        // The list sheet's add_new_item opens the add sheet on top of it.
        review.sheet<GiftCardListBottomSheetDialogFragment>().requireView().findViewById<View>(R.id.add_new_item).performClick()

        val add = review.sheet<AddGiftCardBottomSheetDialogFragment>().requireView()
        add.findViewById<EditText>(R.id.giftCardNumberInput).setText("6000 1111 2222 3333")
        add.findViewById<EditText>(R.id.pinInput).setText("4321")
        add.findViewById<View>(R.id.submitButton).performClick()
        // Joins every TextView under the message container, so it returns empty while no message
        // is shown.
        fun message() = add.findViewById<ViewGroup>(R.id.messageView).all().filterIsInstance<TextView>().joinToString { it.text }
        settle { message().isNotEmpty() }
        // The wrong PIN is refused, and the total is left at 72.00.
        assertEquals("Gift card or PIN is not valid", message())
        assertEquals("Total $72.00", text(root, "total"))

        add.findViewById<EditText>(R.id.pinInput).setText("1234")
        // Advances the looper clock two seconds before resubmitting, so delayed work from the
        // refused attempt has run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        add.findViewById<View>(R.id.submitButton).performClick()
        settle { text(root, "total") != "Total $72.00" }

        // The accepted card takes 50.00: 72.00 - 50.00 = 22.00.
        assertEquals("Gift cards -$50.00", text(root, "gift cards"))
        assertEquals("Total $22.00", text(root, "total"))
        // The add sheet must close after a successful add.
        settle { review.childFragmentManager.fragments.none { it is AddGiftCardBottomSheetDialogFragment } }
    }
}
