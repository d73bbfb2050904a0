package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.shipping

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.address.AddressBottomSheetDialogFragment
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.ReviewScreenHarness
import com.valvirex.bronga.presentation.home.profile.account.address.form.FormAddressFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// The checkout review's address sheet opens the edit-address sheet for an address of the book; the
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
        list.requireView().all().first { it.id == R.id.buttonEditAddress }.performClick()

        val edit = review.sheet<EditAddressBottomSheetDialogFragment>()
        val form = edit.childFragmentManager.fragments.filterIsInstance<FormAddressFragment>().single()
        settle { form.requireView().findViewById<EditText>(R.id.formCity).text.toString() == "Springfield" }
        form.requireView().findViewById<EditText>(R.id.formCity).setText("Chicago")
        form.requireView().findViewById<EditText>(R.id.formZipCode).setText("60601")
        edit.requireView().findViewById<View>(R.id.secondaryButton_3).performClick()
        settle { text(review.requireView(), "ship to").contains("Chicago") }

        assertEquals("Ship to Ana Ruiz, 12 Elm St, Chicago, IL 60601", text(review.requireView(), "ship to"))
        assertEquals("Chicago", server.checkoutShippingAddress(sessionId)?.get("city")?.asString)
    }

    @Test
    fun anAddressAddedInTheSheetOpenedFromTheReviewIsShippedToAndATypedStateIsChecked() {
        post("ux/mobile/v1/bag/items", """{"productId":"3001","size":"ONE SIZE","quantity":1}""")
        val review = openReview()
        review.requireView().all().first { it.contentDescription == "change address" }.performClick()
        review.sheet<AddressBottomSheetDialogFragment>().requireView().findViewById<View>(R.id.buttonContainer).performClick()

        val add = review.sheet<AddAddressBottomSheetDialogFragment>()
        settle { add.childFragmentManager.fragments.any { it is FormAddressFragment && it.view != null } }
        val form = add.childFragmentManager.fragments.filterIsInstance<FormAddressFragment>().single().requireView()
        val save = add.requireView().findViewById<Button>(R.id.saveButton)
        add.requireView().apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 2400)
        }
        assertEquals(listOf("Cancel", "Save address"), listOf(add.requireView().findViewById<Button>(R.id.cancelButton).text.toString(), save.text.toString()))
        assertTrue(save.top >= add.requireView().findViewById<View>(R.id.fragmentContainer).bottom && save.right == 1080)

        mapOf(R.id.formFirstName to "Ana", R.id.formLastName to "Ruiz", R.id.formAddressLine1 to "12 Elm St", R.id.formCity to "Springfield",
            R.id.formState to "Ilinois", R.id.formZipCode to "62701", R.id.formDayPhone to "5555550100")
            .forEach { (id, value) -> form.findViewById<EditText>(id).setText(value) }
        save.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("Enter a state's code or name, or pick it from the list", form.findViewById<EditText>(R.id.formState).error?.toString())

        form.findViewById<EditText>(R.id.formState).setText("Illinois")
        save.performClick()
        settle { text(review.requireView(), "ship to").contains("Springfield") }

        assertEquals("Ship to Ana Ruiz, 12 Elm St, Springfield, IL 62701", text(review.requireView(), "ship to"))
        assertEquals("IL", server.checkoutShippingAddress(sessionId)?.get("state")?.asString)
    }
}
