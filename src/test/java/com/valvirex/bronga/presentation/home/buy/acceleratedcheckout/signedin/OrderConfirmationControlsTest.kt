/*
 * Places orders through the signed-in review, then drives the Compose order confirmation, whose
 * controls are reached through semantics rather than through plain views. tap walks the view tree
 * for Compose roots, searches each semantics tree for a clickable node that matches a description
 * or a text, and invokes that node's click action. Both tests share placeOrderWithTheSavedCard,
 * which needs an address, a saved card and a bag line to exist first, because it picks the card
 * from a two-row payment list and fills in the security code.
 */
package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.signedin

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.payment.PaymentMethodBottomSheetDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The order confirmation's controls, from an order placed on the review: a line's thumbnail opens its product's page, a pickup store's details the map. */
class OrderConfirmationControlsTest : SignedInCheckoutWalk() {
    /**
     * Fails, naming the description, when no Compose root on screen holds a matching clickable
     * node.
     */
    private fun tap(root: View, description: String) {
        // Depth-first search: a node matches when its content description or any of its text
        // values equals the wanted string and it has an OnClick action; otherwise it returns the
        // first match among its descendants, or null.
        fun find(node: SemanticsNode): SemanticsNode? = node.takeIf {
            (description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() ||
                description in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text }) && SemanticsActions.OnClick in it.config
        } ?: node.children.firstNotNullOfOrNull(::find)
        // Collects every ViewRootForTest under the view, so Compose content nested at any depth of
        // a fragment's view hierarchy is searched.
        fun roots(v: View): List<ViewRootForTest> = (if (v is ViewRootForTest) listOf(v) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        val node = roots(root).firstNotNullOfOrNull { find(it.semanticsOwner.rootSemanticsNode) } ?: error("No $description on screen")
        // Runs the semantic click action directly instead of dispatching a touch; the !! throws if
        // the action's lambda is null.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun aThumbnailOfTheOrderOpensItsProductPage() {
        addAddress("Sam", "Shopper", "12 Elm St", "Springfield", "IL", "62701")
        saveCard("PM1", "4242", "VISA")
        addFromProductPage("1001", "S")
        placeOrderWithTheSavedCard()
        // The confirmation counts as ready only once its destination is current and its Compose
        // tree has produced text, because the fragment's view can exist before anything is drawn.
        until { destination() == R.id.new_order_confirmation_dest && host().childFragmentManager.primaryNavigationFragment?.view?.let { composeTexts(it).isNotEmpty() } == true }

        tap(host().childFragmentManager.primaryNavigationFragment!!.requireView(), "Linen Button Shirt")
        until { destination() == R.id.product_fragment && "Linen Button Shirt" in texts() }
        // The product page must receive the ordered line's product id in its arguments, not merely
        // show a title that matches.
        assertEquals("1001", host().childFragmentManager.primaryNavigationFragment!!.requireArguments().getString("productId"))
    }

    @Test
    fun aPickupStoresDetailsOpenTheMapAtTheStoresAddress() {
        // Saving the preferred store first makes addFromProductPage handle the pickup rows, so the
        // order gets a pickup line.
        preferRiverside()
        addAddress("Sam", "Shopper", "12 Elm St", "Springfield", "IL", "62701")
        saveCard("PM1", "4242", "VISA")
        addFromProductPage("1001", "S", pickup = true)
        placeOrderWithTheSavedCard()
        until { destination() == R.id.new_order_confirmation_dest && host().childFragmentManager.primaryNavigationFragment?.view?.let { "Riverside" in composeTexts(it) } == true }

        tap(host().childFragmentManager.primaryNavigationFragment!!.requireView(), "Store details")
        idle()
        // Robolectric records the started intent instead of opening a maps app; the geo URI has
        // zero coordinates and the store's address from preferRiverside, URI-encoded, as its
        // query.
        scenario.onActivity { assertEquals("geo:0,0?q=" + Uri.encode("1 River St, Portland, OR 97201"), shadowOf(it).nextStartedActivity?.dataString) }
    }

    /** Pays the review's order with the saved card ending 4242 and places it. */
    private fun placeOrderWithTheSavedCard() {
        val review = checkoutReview()
        val root = review.requireView()
        described(root, "pay with").performClick()
        val cards = review.sheet<PaymentMethodBottomSheetDialogFragment>().requireView()
        // The payment list must show two rows; row 0 is tapped, and the wait that follows confirms
        // it was the saved card by its last four digits.
        until { cards.all().any { it is RecyclerView && it.adapter?.itemCount == 2 } }
        laidOut(cards.all().filterIsInstance<RecyclerView>().first { it.adapter?.itemCount == 2 }).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        until { text(root, "pay with") == "Pay with card ending 4242" }
        (described(root, "security code") as EditText).setText("123")
        described(root, "place order").performClick()
    }
}
