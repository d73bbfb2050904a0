/*
 * Walks a checkout from the review screen, after a product has been added to the bag. The gift
 * message button opens GiftMessageBottomSheetDialogFragment, where the typed text is saved. The
 * review must then show the message, the sheet must be gone and the button must read "Edit".
 * Opening the sheet again must show the saved text.
 */
package app.giftmessage2

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.signedin.CheckoutWalk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The review's gift message row opens the gift message sheet, whose message saved on the checkout shows on the review. */
class GiftMessageFromReviewTest : CheckoutWalk() {
    @Test
    fun aGiftMessageSavedInItsSheetShowsOnTheReview() {
        // Adds product "1001" in size S so the checkout has a line to review.
        addFromProductPage("1001", "S")
        val review = checkoutReview()
        val list = described(review.requireView(), "review list") as RecyclerView
        fun row(id: Int) = laidOut(list).findViewById<TextView>(id)

        row(R.id.buttonGiftMessage).performClick()
        val sheet = review.sheet<GiftMessageBottomSheetDialogFragment>().requireView()
        sheet.findViewById<EditText>(R.id.message_input).setText("Happy birthday, Sam")
        sheet.findViewById<View>(R.id.save_button).performClick()

        // Saving is asynchronous, so the test polls until the message row is shown with the exact
        // text. Only then does it wait for the sheet fragment to leave the review's child
        // fragments.
        until { row(R.id.textGiftMessage)?.let { it.isShown && it.text.toString() == "Happy birthday, Sam" } == true }
        until { review.childFragmentManager.fragments.none { it is GiftMessageBottomSheetDialogFragment } }
        assertEquals("Edit", row(R.id.buttonGiftMessage).text.toString())

        // Edit opens the sheet again with the message saved.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        row(R.id.buttonGiftMessage).performClick()
        // The reopened sheet's input must hold the saved message.
        assertEquals("Happy birthday, Sam", review.sheet<GiftMessageBottomSheetDialogFragment>().requireView().findViewById<EditText>(R.id.message_input).text.toString())
    }
}
