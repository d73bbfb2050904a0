package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.signedin

import android.view.View
import android.widget.EditText
import app.core.HomeUseCaseProvider
import app.ui.widget.AppConfig
import com.google.gson.JsonParser
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.shared.account.store.model.Address
import com.valvirex.bronga.domain.home.shared.account.store.model.Store
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.pickup.AcceleratedEditPickupBottomSheet
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** Pickup at the preferred store, chosen on the product page, puts a pickup person on the review, whose sheet saves the person. */
class PickupPersonFromReviewTest : SignedInCheckoutWalk() {
    @Test
    fun thePickupPersonSheetOpenedFromTheReviewSavesThePerson() {
        runBlocking {
            HomeUseCaseProvider.getStoreSelectionUseCase.saveSelectedStore(AppConfig.getInstance().getBrandCode(), Store(101, emptyList(),
                Address(listOf("1 River St"), "Portland", "US", "97201", "OR"), "", 0.0, 45.52, "Riverside", emptyList(), emptyList(), -122.68,
                timeZone = null, siteType = "Physical"))
        }
        addAddress("Sam", "Shopper", "12 Elm St", "Springfield", "IL", "62701")
        addFromProductPage("1001", "S", pickup = true)
        val review = checkoutReview()
        val root = review.requireView()
        assertEquals(View.VISIBLE, described(root, "edit pickup person").visibility)

        described(root, "edit pickup person").performClick()
        val sheet = review.sheet<AcceleratedEditPickupBottomSheet>().requireView()
        sheet.findViewById<EditText>(R.id.firstNameInput).setText("Lee")
        sheet.findViewById<EditText>(R.id.lastNameInput).setText("Park")
        sheet.findViewById<View>(R.id.submitButton).performClick()
        until { text(root, "pickup person") == "Pick up by Lee Park" }

        val checkout = JsonParser.parseString(account("GET", "ux/mobile/v1/checkout")).asJsonObject
        assertEquals("Lee Park", checkout["shippingAddress"].asJsonObject.let { it["firstName"].asString + " " + it["lastName"].asString })
        until { review.childFragmentManager.fragments.none { it is AcceleratedEditPickupBottomSheet } }
    }
}
