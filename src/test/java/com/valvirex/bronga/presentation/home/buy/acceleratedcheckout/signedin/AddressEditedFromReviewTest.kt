/*
 * Walks a signed-in shopper from a product page to the checkout review, adds an address through
 * the review's add sheet, then reopens the address list and edits that address from its row. It
 * leans on the walk's helpers: until polls the screen, sheet waits for a review child fragment
 * that has a view, and laidOut builds a RecyclerView's rows so the row's edit button exists. It
 * ends by checking the review's ship-to line and the address book fetched over HTTP as the
 * signed-in account.
 */
package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.signedin

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.address.AddressBottomSheetDialogFragment
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.shipping.AddAddressBottomSheetDialogFragment
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.shipping.EditAddressBottomSheetDialogFragment
import com.valvirex.bronga.presentation.home.profile.account.address.form.FormAddressFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** An address added on the review, then opened by its row's Edit: the edit sheet holds it, and one field changed keeps the rest. */
class AddressEditedFromReviewTest : SignedInCheckoutWalk() {
    @Test
    fun anAddressAddedOnTheReviewIsEditedFromItsRow() {
        addFromProductPage("1002", "M")
        val review = checkoutReview()
        val root = review.requireView()
        // The shipping methods as they are named, in the review's list and its own rows.
        until { texts().containsAll(listOf("Standard shipping", "Arrives in 1 day")) }
        // The message argument prints the whole text list on failure, and the startsWith check
        // rejects any text that begins with a space.
        assertTrue(texts().toString(), texts().containsAll(listOf("Standard shipping", "Arrives in 1 day")) && texts().none { it.startsWith(" ") })
        described(root, "change address").performClick()
        review.sheet<AddressBottomSheetDialogFragment>().requireView().findViewById<View>(R.id.buttonContainer).performClick()
        fillAddAddressSheet(review)

        described(root, "change address").performClick()
        // The add sheet must be gone before the list is looked up, so the row tapped below belongs
        // to the reopened address sheet.
        until { review.childFragmentManager.fragments.none { it is AddAddressBottomSheetDialogFragment } }
        val list = review.sheet<AddressBottomSheetDialogFragment>().requireView()
        // Rows exist only after layout, so each poll lays the list out and waits for a visible
        // edit button; isShown skips buttons inside hidden views.
        until { list.all().any { it is RecyclerView && laidOut(it).all().any { v -> v.id == R.id.buttonEditAddress && v.isShown } } }
        list.all().first { it.id == R.id.buttonEditAddress && it.isShown }.performClick()
        val edit = review.sheet<EditAddressBottomSheetDialogFragment>()
        val fields = edit.childFragmentManager.fragments.filterIsInstance<FormAddressFragment>().single().requireView()
        // Waiting on the first name shows the edit sheet has loaded the saved address before the
        // city is changed.
        until { fields.findViewById<EditText>(R.id.formFirstName).text.toString() == "Ana" }
        assertTrue(edit.requireView().all().any { it is TextView && it.text.toString() == "Edit address" })
        fields.findViewById<EditText>(R.id.formCity).setText("Chicago")
        edit.requireView().findViewById<View>(R.id.secondaryButton_3).performClick()
        until { text(root, "ship to").contains("Chicago") }

        // Only the city was changed, so the expected line keeps the added street, state and
        // original zip, showing that the other fields survive the save.
        assertEquals("Ship to Ana Ruiz, 12 Elm St, Chicago, IL 62701", text(root, "ship to"))
        // The book must hold the new city and not the old one, so the stored entry was replaced
        // rather than joined by a second address.
        assertTrue(account("GET", "shipping_addresses/v1").let { it.contains("Chicago") && !it.contains("Springfield") })
    }
}
