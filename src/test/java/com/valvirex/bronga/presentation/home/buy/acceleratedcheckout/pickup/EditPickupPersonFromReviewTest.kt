package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.pickup

import android.view.View
import android.widget.EditText
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.ReviewScreenHarness
import org.junit.Assert.assertEquals
import org.junit.Test

// A bag line picked up in a store gives the checkout review a pickup person row; its edit opens the
// edit pickup sheet, whose checked names become the pickup person the checkout ships with.
class EditPickupPersonFromReviewTest : ReviewScreenHarness() {
    @Test
    fun aPickupPersonEditedInTheSheetOpenedFromTheReviewPicksUpTheOrder() {
        post("ux/mobile/v1/bag/items", """{"productId":"3001","size":"ONE SIZE","quantity":1,"shipToNode":"101"}""")
        post("shipping_addresses/v1", """{"first_name":"Ana","last_name":"Ruiz","address_line_1":"12 Elm St","city":"Springfield","state":"IL","zip_code":"62701","day_phone":"5555550100"}""")
        val review = openReview()
        review.requireView().all().first { it.contentDescription == "edit pickup person" }.performClick()

        val sheet = review.sheet<AcceleratedEditPickupBottomSheet>()
        sheet.requireView().findViewById<EditText>(R.id.firstNameInput).setText("Lee")
        sheet.requireView().findViewById<EditText>(R.id.lastNameInput).setText("Park")
        sheet.requireView().findViewById<View>(R.id.submitButton).performClick()
        settle { text(review.requireView(), "pickup person").isNotEmpty() && review.childFragmentManager.fragments.none { it is AcceleratedEditPickupBottomSheet } }

        assertEquals("Pick up by Lee Park", text(review.requireView(), "pickup person"))
        assertEquals("Lee", server.checkoutShippingAddress(sessionId)?.get("firstName")?.asString)
    }
}
