package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.writereview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.R
import com.valvirex.common.ui.view.CustomSimpleFormView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Write a review from the product page: a submit refused for a missing answer, then the form corrected and sent. */
class WriteReviewResubmitTest : WriteReviewWalk() {
    private fun RecyclerView.field(key: String) = laidOut().all().filterIsInstance<CustomSimpleFormView>().single { it.editText.tag == key }

    @Test
    fun aRefusedReviewCorrectedInTheFormIsSentOnTheNextSubmit() {
        val (host, page) = openProductPage()
        page.requireView().findViewById<View>(R.id.pdp_write_review).performClick()
        val sheet = sheet(host)
        val form = rate(sheet, 5f)
        val fields = form.findViewById<RecyclerView>(R.id.write_review_form_list)

        // The comments left out (not the nickname: the form fills a known shopper's name into it): the submit is refused
        // and the field says so; nothing reaches the service.
        fields.field("headline").editText.setText("Holds its shape")
        fields.field("nickname").editText.setText("Sam")
        form.findViewById<View>(R.id.write_review_submit).performClick()
        until { fields.field("comments").let { f -> f.getChildAt(f.childCount - 1).visibility == View.VISIBLE } }
        assertTrue(sheet.childFragmentManager.fragments.none { it is WriteReviewSuccessFragment })

        // Corrected: the next submit sends every answer under its own field.
        fields.field("comments").editText.setText("Washed ten times, still crisp.")
        form.findViewById<View>(R.id.write_review_submit).performClick()
        until { sheet.childFragmentManager.fragments.any { it is WriteReviewSuccessFragment && it.view != null } }
        val newest = newestReview()
        assertEquals(listOf("Holds its shape", "Washed ten times, still crisp.", "Sam"), listOf(newest.details?.headline, newest.details?.comments, newest.details?.nickname))
        assertEquals(5, newest.metrics?.rating)
    }
}
