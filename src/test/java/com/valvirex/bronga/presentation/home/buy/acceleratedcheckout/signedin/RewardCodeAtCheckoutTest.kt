package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.signedin

import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.buy.rewards.PromoBonusCashBottomSheetDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A signed-in shopper's loyalty offers in the review's promo sheet: applying one runs through the checkout's
 * result collector, so an offer the stand-in refuses (under its minimum) shows the refusal and a valid one
 * changes the review's total.
 */
class RewardCodeAtCheckoutTest : SignedInCheckoutWalk() {
    @Test
    fun anOfferAppliedFromThePromoSheetUpdatesTheTotalAndARefusedOneIsShown() {
        addFromProductPage("1001", "S")
        val review = checkoutReview()
        val root = review.requireView()
        val before = text(root, "total")

        described(root, "promo code").performClick()
        until { host().childFragmentManager.fragments.any { it is PromoBonusCashBottomSheetDialogFragment && it.view != null } }
        val sheet = host().childFragmentManager.fragments.first { it is PromoBonusCashBottomSheetDialogFragment }.requireView()
        fun offer(code: String): Button? = laidOut(sheet.findViewById<RecyclerView>(R.id.bonusCastRv)).all()
            .filterIsInstance<Button>().firstOrNull { it.contentDescription == "Apply $code" }

        // BIG25 asks for $150: refused, the sheet says so and the total stays.
        until { offer("BIG25") != null && sheet.findViewById<android.view.View>(R.id.contentCarousel).isShown }
        offer("BIG25")!!.performClick()
        until { sheet.findViewById<android.view.View>(R.id.dropDownContainer).all().any { it.isShown && it is TextView && it.text.toString() == "Invalid promo code" } }
        assertEquals(before, text(root, "total"))

        offer("SAVE10")!!.performClick()
        until { text(root, "total") != before }
        assertTrue(text(root, "discount"), text(root, "discount").startsWith("Promo SAVE10: -$"))
    }
}
