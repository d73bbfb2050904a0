/*
 * Covers the review's pickup-person sheet for a bag line that is set to store pickup. The first
 * test saves a new pickup person, then checks the checkout fetched as the signed-in account: the
 * pickup person has changed, and the shipping address still has the names it was created with. The
 * second test checks the sheet's phone input when a digit is inserted into a number that is
 * already full.
 */
package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.signedin

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.google.gson.JsonParser
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.pickup.AcceleratedEditPickupBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Test

/** Pickup at the preferred store, chosen on the product page, puts a pickup person on the review, whose sheet saves the person (the address keeps its names). */
class PickupPersonFromReviewTest : SignedInCheckoutWalk() {
    @Test
    fun thePickupPersonSheetOpenedFromTheReviewSavesThePerson() {
        preferRiverside()
        addAddress("Sam", "Shopper", "12 Elm St", "Springfield", "IL", "62701")
        addFromProductPage("1001", "S", pickup = true)
        val review = checkoutReview()
        val root = review.requireView()
        // The pickup-person row appears only because the line was added with pickup at the
        // preferred store.
        assertEquals(View.VISIBLE, described(root, "edit pickup person").visibility)

        described(root, "edit pickup person").performClick()
        val sheet = review.sheet<AcceleratedEditPickupBottomSheet>().requireView()
        sheet.findViewById<EditText>(R.id.firstNameInput).setText("Lee")
        sheet.findViewById<EditText>(R.id.lastNameInput).setText("Park")
        sheet.findViewById<View>(R.id.submitButton).performClick()
        until { text(root, "pickup person") == "Pick up by Lee Park" }

        val checkout = JsonParser.parseString(account("GET", "ux/mobile/v1/checkout")).asJsonObject
        // Both name pairs are compared in one list, so a failure shows both; the shipping address
        // must still hold the names given to addAddress.
        assertEquals(listOf("Lee Park", "Sam Shopper"), listOf(checkout["pickupPerson"], checkout["shippingAddress"]).map { it.asJsonObject.let { p -> p["firstName"].asString + " " + p["lastName"].asString } })
        // After a successful save the sheet is expected to remove itself from the review's
        // fragments.
        until { review.childFragmentManager.fragments.none { it is AcceleratedEditPickupBottomSheet } }
    }

    @Test
    fun aDigitTypedInsideAFullPickupPhoneIsDroppedAndTheNumberKept() {
        preferRiverside()
        addAddress("Sam", "Shopper", "12 Elm St", "Springfield", "IL", "62701")
        addFromProductPage("1001", "S", pickup = true)
        val review = checkoutReview()
        described(review.requireView(), "edit pickup person").performClick()
        val sheet = review.sheet<AcceleratedEditPickupBottomSheet>().requireView()
        sheet.findViewById<CheckBox>(R.id.checkBox).isChecked = true
        // The field with the id emailInput is the one this test types the phone number into.
        val phone = sheet.findViewById<EditText>(R.id.emailInput)
        // A short phone fails the submit, which attaches the phone's watchers.
        phone.setText("555")
        sheet.findViewById<View>(R.id.submitButton).performClick()
        // The error on the layout shows that the failed submit ran, so the watchers are attached
        // before the full number is typed.
        until { sheet.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.emailInputLayout).error != null }
        phone.setText("5555550100")
        // Inserting a digit at offset 3 of a ten-digit number would make eleven digits; the
        // assertion requires the original ten digits unchanged, so the extra digit must be
        // dropped.
        phone.text.insert(3, "9")
        assertEquals("5555550100", phone.text.filter(Char::isDigit).toString())
    }
}
