package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.shipping

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.address.AddressBottomSheetDialogFragment
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.ReviewScreenHarness
import com.valvirex.bronga.presentation.home.profile.account.address.form.FormAddressFragment
import org.junit.Assert.assertEquals
import org.junit.Test

// The checkout review's address sheet opens the edit-address sheet from an address row's Edit; the
// edited address is saved in the book and the checkout ships to it, on the stand-in backend.
class AddressSheetsFromReviewTest : ReviewScreenHarness() {
    @Test
    fun anAddressEditedInTheSheetOpenedFromTheReviewIsSavedAndShippedTo() {
        post("ux/mobile/v1/bag/items", """{"productId":"3001","size":"ONE SIZE","quantity":1}""")
        post("shipping_addresses/v1", """{"first_name":"Ana","last_name":"Ruiz","address_line_1":"12 Elm St","city":"Springfield","state":"IL","zip_code":"62701","day_phone":"5555550100"}""")
        val review = openReview()
        review.requireView().all().first { it.contentDescription == "change address" }.performClick()
        val list = review.sheet<AddressBottomSheetDialogFragment>()
        settle { list.requireView().all().any { it is RecyclerView && it.adapter?.itemCount == 1 } }
        list.requireView().laidOutLists()
        // The address row's own edit control, as the shopper sees it.
        (list.requireView().all().first { it.id == R.id.buttonEditAddress && it.isShown } as TextView).also { assertEquals("Edit", it.text.toString()) }.performClick()

        val edit = review.sheet<EditAddressBottomSheetDialogFragment>()
        val form = edit.childFragmentManager.fragments.filterIsInstance<FormAddressFragment>().single()
        settle { form.requireView().findViewById<EditText>(R.id.formCity).text.toString() == "Springfield" }
        // The checkout ships to the book's one address, so the sheet offers to save by it.
        assertEquals(View.VISIBLE, edit.requireView().findViewById<View>(R.id.button_3).visibility)
        form.requireView().findViewById<EditText>(R.id.formCity).setText("Chicago")
        form.requireView().findViewById<EditText>(R.id.formZipCode).setText("60601")
        edit.requireView().findViewById<View>(R.id.secondaryButton_3).performClick()
        settle { text(review.requireView(), "ship to").contains("Chicago") }

        assertEquals("Ship to Ana Ruiz, 12 Elm St, Chicago, IL 60601", text(review.requireView(), "ship to"))
        assertEquals("Chicago", server.checkoutShippingAddress(sessionId)?.get("city")?.asString)
    }
}
