/*
 * Drives one review from start to end on product 1001's page set up by WriteReviewWalk: tap Write
 * a review, let the sheet open, rate four stars, fill the form fields by their EditText tags,
 * submit, then wait for the success step. The success list must show the same star rating, and the
 * review service's most recent review must carry the headline and rating that were sent.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.writereview

import android.os.Looper
import android.view.View
import android.widget.RatingBar
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.R
import com.valvirex.common.ui.view.CustomSimpleFormView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class WriteReviewBottomSheetTest : WriteReviewWalk() {
    @Test
    fun aReviewWrittenFromTheProductPageReachesTheServiceAndTheSuccessStepShowsIt() {
        val (host, page) = openProductPage()

        page.requireView().findViewById<View>(R.id.pdp_write_review).performClick()
        // Idling the main looper lets the click's navigation run, so the current destination is
        // the sheet before it is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.updatedWriteReviewBottomSheetFragment, host.navController.currentDestination?.id)
        val sheet = sheet(host)

        // Four stars tapped; the form follows after the star step's pause.
        val form = rate(sheet, 4f)
        val fields = form.findViewById<RecyclerView>(R.id.write_review_form_list)

        // The keys are matched against each field's EditText tag; a field whose tag is not in the
        // map is left as the form filled it.
        val answers = mapOf("headline" to "Soft and light", "comments" to "Wore it all summer.", "nickname" to "Robin")
        fields.all().filterIsInstance<CustomSimpleFormView>().forEach { field ->
            answers[field.editText.tag]?.let { field.editText.setText(it) }
        }
        form.findViewById<View>(R.id.write_review_submit).performClick()

        // until idles the main looper between checks and fails after ten seconds, so a submit that
        // never reaches the success step fails the test instead of hanging it.
        until { sheet.childFragmentManager.fragments.any { it is WriteReviewSuccessFragment && it.view != null } }
        val success = sheet.childFragmentManager.fragments.filterIsInstance<WriteReviewSuccessFragment>().single().requireView()
        val sent = success.findViewById<RecyclerView>(R.id.write_review_success_list)
        // The list is laid out before counting, since its rows exist only after layout. Five rows
        // are expected before the rating is read.
        until { sent.laidOut().childCount == 5 }
        assertEquals(4f, sent.all().filterIsInstance<RatingBar>().single().rating)

        // newestReview asks the service for the most recent reviews of 1001, so the review just
        // sent has to come first.
        val newest = newestReview()
        assertEquals("Soft and light", newest.details?.headline)
        assertEquals(4, newest.metrics?.rating)
    }
}
