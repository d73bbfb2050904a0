/*
 * Tests loyalty savings for a signed-in shopper in three places: offers applied from the review's
 * promo sheet, points picked in the bag, and points redeemed on the review and carried into the
 * placed order. Totals are read as displayed strings. They are compared either with their earlier
 * string or, through dollars, as numbers. The last test then follows the redemption onto the order
 * confirmation and the order details screen.
 */
package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.signedin

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.bearerClient
import app.readyCheckout
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.buy.rewards.PromoBonusCashBottomSheetDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * A signed-in shopper's loyalty offers in the review's promo sheet: applying one runs through the checkout's
 * result collector, so an offer the stand-in refuses (under its minimum) shows the refusal and a valid one
 * changes the review's total. The account's points (1,250) redeemed in the bag and at the review, and on the placed order.
 */
class RewardCodeAtCheckoutTest : SignedInCheckoutWalk() {
    @Test
    fun anOfferAppliedFromThePromoSheetUpdatesTheTotalAndARefusedOneIsShown() {
        addFromProductPage("1001", "S")
        val review = checkoutReview()
        val root = review.requireView()
        val before = text(root, "total")

        described(root, "promo code").performClick()
        // The promo sheet is a child of the nav host, not of the review, so it is looked up there.
        until { host().childFragmentManager.fragments.any { it is PromoBonusCashBottomSheetDialogFragment && it.view != null } }
        val sheet = host().childFragmentManager.fragments.first { it is PromoBonusCashBottomSheetDialogFragment }.requireView()
        // Lays the offers list out on each call so the Apply buttons exist; returns null until the
        // list holds a button for that code.
        fun offer(code: String): Button? = laidOut(sheet.findViewById<RecyclerView>(R.id.bonusCastRv)).all()
            .filterIsInstance<Button>().firstOrNull { it.contentDescription == "Apply $code" }

        // BIG25 asks for $150: refused, the sheet says so and the total stays.
        until { offer("BIG25") != null && sheet.findViewById<android.view.View>(R.id.contentCarousel).isShown }
        offer("BIG25")!!.performClick()
        // The refusal is searched for among the shown TextViews inside the drop-down container.
        until { sheet.findViewById<android.view.View>(R.id.dropDownContainer).all().any { it.isShown && it is TextView && it.text.toString() == "Invalid promo code" } }
        assertEquals(before, text(root, "total"))

        offer("SAVE10")!!.performClick()
        // A changed total shows the valid offer went through; the discount line must then name the
        // code.
        until { text(root, "total") != before }
        assertTrue(text(root, "discount"), text(root, "discount").startsWith("Promo SAVE10: -$"))
    }

    /**
     * Drops everything up to the first $ and any thousands commas, so "Total $1,234.50" becomes
     * 1234.5.
     */
    private fun dollars(total: String) = total.substringAfter("$").replace(",", "").toDouble()

    /** The box that redeems the row's points, tapped as a finger does (pressed, then let go: the row acts on pressed taps only). */
    private fun tapRedeem(row: View) = row.all().filterIsInstance<CheckBox>().single().run { isPressed = true; performClick(); isPressed = false }

    @Test
    fun pointsPickedInTheBagTakeTheirAmountOffAndRemovingThemRestoresTheTotal() {
        addFromProductPage("1001", "S")
        // Switches to the bag by setting the bottom navigation's selected item, as tapping the tab
        // would.
        scenario.onActivity { it.getBottomNavigationView().selectedItemId = R.id.myBagFragment }
        fun total() = root().findViewById<TextView>(R.id.totalText).text.toString()
        // The bag is ready once it shows the account's full balance of 1,250 points.
        until { destination() == R.id.myBagFragment && "1,250 points available" in texts() }
        val before = total()

        root().findViewById<View>(R.id.textInputAmount).performClick()
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val amounts = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Picks the dialog row by its label: 1,000 points redeem $10.00 and leave 250 of the
        // 1,250, which the next wait checks.
        amounts.performItemClick(null, (0 until amounts.count).first { amounts.getItemAtPosition(it).toString() == "$10.00 (1,000 points)" }, 0)
        until { total() != before && "250 points available" in texts() }
        // The new total must be exactly $10 below the old one when both are compared as numbers,
        // within 0.001.
        assertEquals(dollars(before) - 10, dollars(total()), 0.001)

        // The redeem checkbox is found in the parent row of the amount field; unticking it must
        // bring back the original total string exactly.
        tapRedeem(root().findViewById<View>(R.id.textInputAmount).parent as View)
        until { total() == before }
    }

    @Test
    fun pointsRedeemedAtTheReviewLowerItsTotalAndShowOnTheOrdersConfirmationAndDetails() {
        readyCheckout(bearerClient(token), server.baseUrl())
        addFromProductPage("1001", "S")
        val root = checkoutReview().requireView()
        val before = text(root, "total")
        val list = described(root, "review list") as RecyclerView
        // The points row exists only after the review list is laid out, so each poll lays the list
        // out again.
        until { laidOut(list).all().any { it is TextView && it.text.toString() == "Active points: 1,250" } }
        // tapRedeem requires exactly one CheckBox in the whole review list, and that box is the
        // one that redeems the points.
        tapRedeem(list)
        until { text(root, "total") != before }
        assertEquals(dollars(before) - 10, dollars(text(root, "total")), 0.001)

        described(root, "place order").performClick()
        until { destination() == R.id.new_order_confirmation_dest && host().childFragmentManager.primaryNavigationFragment?.view?.let { composeTexts(it).isNotEmpty() } == true }
        val rows = composeTexts(host().childFragmentManager.primaryNavigationFragment!!.requireView())
        // The rewards amount is read as the text node just after the Rewards label.
        assertEquals(rows.toString(), "-$10.00", rows[rows.indexOf("Rewards") + 1])

        val order = server.orders().single()["orderNumber"].asString
        // Opens order details directly by destination, with the recorded order number and an
        // ONLINE purchase type; that screen must show the same $10 as savings.
        scenario.onActivity { it.navController.navigate(R.id.order_details_dest, bundleOf("orderId" to order, "orderPurchaseType" to "ONLINE")) }
        until { "Savings -$10.00" in texts() }
    }
}
