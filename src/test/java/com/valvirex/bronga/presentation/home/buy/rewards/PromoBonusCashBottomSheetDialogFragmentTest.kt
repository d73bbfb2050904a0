package com.valvirex.bronga.presentation.home.buy.rewards

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.ReviewScreenHarness
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

// The promo code sheet as the checkout review opens it (its "Promo code" button, the sheet's
// destination in the app's graph): a code entered there goes to the stand-in through the checkout's
// promo code use case, and the review shows the discount.
class PromoBonusCashBottomSheetDialogFragmentTest : ReviewScreenHarness() {
    @Test
    fun aCodeEnteredInTheSheetIsAppliedToTheCheckout() {
        post("ux/mobile/v1/bag/items", """{"productId":"3001","size":"ONE SIZE","quantity":2}""")
        val root = openReview().requireView()
        assertEquals("Total $72.00", text(root, "total"))

        root.all().filterIsInstance<Button>().first { it.contentDescription == "promo code" }.performClick()
        settle { host.childFragmentManager.fragments.any { it is PromoBonusCashBottomSheetDialogFragment && it.view != null } }
        val sheet = host.childFragmentManager.fragments.first { it is PromoBonusCashBottomSheetDialogFragment }.requireView()
        assertEquals(R.id.promoBonusCashBottomSheetDest, host.navController.currentDestination?.id)
        sheet.all().filterIsInstance<EditText>().first { it.contentDescription == "promo code" }.setText("save10")
        sheet.all().filterIsInstance<Button>().first { it.contentDescription == "apply promo code" }.performClick()
        settle { text(root, "total") != "Total $72.00" }

        assertEquals("Promo SAVE10: -$7.20", text(root, "discount"))
        assertEquals("Total $64.80", text(root, "total"))
        // The sheet stays open over the review for more codes.
        assertEquals(R.id.promoBonusCashBottomSheetDest, host.navController.currentDestination?.id)
        activity.finish()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
