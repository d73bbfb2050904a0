/*
 * Drives a guest's accelerated checkout from the review screen that the harness opens. The
 * harness's post seeds the bag with one line. The review's address and pickup-person buttons open
 * bottom sheets, which sheet() waits for, and each step waits on settle before it asserts. The add
 * address sheet's form is filled twice: first with a state the form refuses, then with one it
 * accepts. The test then checks both the review's ship-to text and the server's checkout address.
 * The pickup person's names reach only the review's pickup line, while the server keeps the
 * address's first name.
 */
package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.pickup

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.ReviewScreenHarness
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.shipping.AddAddressBottomSheetDialogFragment
import com.valvirex.bronga.presentation.home.buy.bagnorthstar.acceleratedguest.AddPickupPersonBottomSheetDialogFragment
import com.valvirex.bronga.presentation.home.profile.account.address.form.FormAddressFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// A guest's checkout with a line picked up in a store and no address goes through the guest flow
// (AcceleratedCheckoutNavigator): "change address" opens the add address sheet, whose typed state is
// checked, and the pickup person's edit opens the guest add-pickup-person sheet; the checkout ships to
// the address under its own names, and a later edit opens the edit pickup sheet.
class GuestCheckoutFlowTest : ReviewScreenHarness() {
    @Test
    fun aGuestAddsTheAddressAndThePickupPersonThroughTheGuestFlow() {
        // The only bag line carries a shipToNode, and no shipping address is posted, so the review
        // opens with nothing to ship to.
        post("ux/mobile/v1/bag/items", """{"productId":"3001","size":"ONE SIZE","quantity":1,"shipToNode":"101"}""")
        val review = openReview()
        // The button is found by content description across the whole view tree, because all()
        // walks every descendant.
        review.requireView().all().first { it.contentDescription == "change address" }.performClick()

        val add = review.sheet<AddAddressBottomSheetDialogFragment>()
        // The form is a child fragment of the sheet and has no view until later looper passes, so
        // the lookups below wait for one whose view exists.
        settle { add.childFragmentManager.fragments.any { it is FormAddressFragment && it.view != null } }
        // single() fails the test if the sheet holds no form or more than one.
        val form = add.childFragmentManager.fragments.filterIsInstance<FormAddressFragment>().single().requireView()
        val save = add.requireView().findViewById<Button>(R.id.saveButton)
        add.requireView().apply {
            // Without a measure and layout pass every view reports zero bounds, so the sheet is
            // given a 1080 by 2400 phone frame before positions are compared.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 2400)
        }
        assertEquals(listOf("Cancel", "Save address"), listOf(add.requireView().findViewById<Button>(R.id.cancelButton).text.toString(), save.text.toString()))
        // The save button must sit wholly below the form's container and end flush with the 1080
        // pixel right edge.
        assertTrue(save.top >= add.requireView().findViewById<View>(R.id.fragmentContainer).bottom && save.right == 1080)

        // Every field is valid except the state, which is misspelled so that the first save is
        // refused.
        mapOf(R.id.formFirstName to "Ana", R.id.formLastName to "Ruiz", R.id.formAddressLine1 to "12 Elm St", R.id.formCity to "Springfield",
            R.id.formState to "Ilinois", R.id.formZipCode to "62701", R.id.formDayPhone to "5555550100")
            .forEach { (id, value) -> form.findViewById<EditText>(id).setText(value) }
        save.performClick()
        // Advances the main looper's clock by two seconds, running any work posted with a delay up
        // to then, before the field's error is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("Enter a state's code or name, or pick it from the list", form.findViewById<EditText>(R.id.formState).error?.toString())

        // With the state corrected, the same form and save button are reused, and the review shows
        // the state as its code IL.
        form.findViewById<EditText>(R.id.formState).setText("Illinois")
        save.performClick()
        // Waits for both the new ship-to text and the sheet's removal, so the assertion below
        // reads a finished update.
        settle { text(review.requireView(), "ship to").contains("Springfield") && review.childFragmentManager.fragments.none { it is AddAddressBottomSheetDialogFragment } }
        assertEquals("Ship to Ana Ruiz, 12 Elm St, Springfield, IL 62701", text(review.requireView(), "ship to"))

        review.requireView().all().first { it.contentDescription == "edit pickup person" }.performClick()
        val pickup = review.sheet<AddPickupPersonBottomSheetDialogFragment>().requireView()
        pickup.findViewById<EditText>(R.id.firstNameInput).setText("Lee")
        pickup.findViewById<EditText>(R.id.lastNameInput).setText("Park")
        pickup.findViewById<View>(R.id.submitButton).performClick()
        // The pickup line may be empty until the submit's update lands, so this waits for any text
        // before comparing the exact string.
        settle { text(review.requireView(), "pickup person").isNotEmpty() }

        assertEquals("Pick up by Lee Park", text(review.requireView(), "pickup person"))
        // The address on the server keeps its own first name, Ana, rather than the pickup person's
        // Lee.
        assertEquals("Ana", server.checkoutShippingAddress(sessionId)?.get("firstName")?.asString)
        // The add sheet must be gone from the review's child fragments before the second tap, so
        // that the sheet found next can only be the edit sheet.
        settle { review.childFragmentManager.fragments.none { it is AddPickupPersonBottomSheetDialogFragment } }
        review.requireView().all().first { it.contentDescription == "edit pickup person" }.performClick()
        // sheet() fails through settle's error if no edit pickup sheet with a view appears, so
        // this call is the assertion.
        review.sheet<AcceleratedEditPickupBottomSheet>()
    }
}
