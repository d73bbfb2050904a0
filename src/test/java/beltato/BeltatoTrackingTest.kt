/*
 * Walks the signed-in checkout UI from SignedInCheckoutWalk: address, saved card, product page,
 * favourite, review, payment sheet and order. It checks that every payload Beltato sends to
 * BeltatoServer names the same product and sku. Each step waits with until for the server to hold
 * the matching shopper data before the next UI action. The final assertions compare the page
 * state, wishlist, cart and order against one expected pair.
 */
package beltato

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.garnora.granifysdk.Beltato
import com.garnora.granifysdk.SDK
import com.garnora.granifysdk.config.BeltatoConfiguration
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.payment.PaymentMethodBottomSheetDialogFragment
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.signedin.SignedInCheckoutWalk
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.json.JSONObject

// The manifest's application, BrongaApp, starts the app before each test: its start activates
// Beltato at the matching server the configuration's default address names, here the stand-in's
// (set before the start).
class BeltatoTrackingTest : SignedInCheckoutWalk() {
    companion object {
        private lateinit var beltato: BeltatoServer

        @JvmStatic
        @BeforeClass
        fun startBeltatoStandIn() {
            beltato = BeltatoServer().start()
            BeltatoConfiguration.defaultMatchingServerAddress = beltato.baseUrl()
            Beltato.sdk = SDK()
        }

        @JvmStatic
        @AfterClass
        fun stopBeltatoStandIn() {
            // Clears the address and installs a new SDK, so later test classes do not reach the
            // stopped server.
            BeltatoConfiguration.defaultMatchingServerAddress = null
            Beltato.sdk = SDK()
            beltato.stop()
        }
    }

    /**
     * single() fails the test if the server holds no shopper or more than one.
     */
    private fun shopper() = beltato.shoppers().single()
    /**
     * The product_id and sku pair that every assertion compares.
     */
    private fun ids(item: JSONObject) = item.getString("product_id") to item.getString("sku")
    private fun first(items: org.json.JSONArray) = ids(items.getJSONObject(0))

    @Test
    fun beltatoHearsOneProductAndSkuIdFromTheProductPageToTheOrder() {
        addAddress("Sam", "Shopper", "12 Elm St", "Springfield", "IL", "62701")
        saveCard("PM1", "4242", "VISA")
        // The product page: size S chosen, added to the bag, then the heart (the favourite wishlist).
        addFromProductPage("1001", "S")
        // Waits until page state carrying the chosen sku has reached the server.
        until { shopper().siteStateData?.optJSONObject("current_product")?.has("sku") == true }
        val product = ids(shopper().siteStateData!!.getJSONObject("current_product"))
        root().findViewById<View>(R.id.pdp_favorite).performClick()
        until { shopper().wishList != null }
        val review = checkoutReview()
        until { shopper().cart != null }

        described(review.requireView(), "pay with").performClick()
        val cards = review.sheet<PaymentMethodBottomSheetDialogFragment>()
        // Waits for the sheet's list to show two entries, then taps the first. The next wait
        // confirms this picks the card ending 4242.
        until { cards.requireView().all().any { it is RecyclerView && it.adapter?.itemCount == 2 } }
        laidOut(cards.requireView().all().filterIsInstance<RecyclerView>().first { it.adapter?.itemCount == 2 }).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        until { text(review.requireView(), "pay with") == "Pay with card ending 4242" }
        (described(review.requireView(), "security code") as EditText).setText("123")
        described(review.requireView(), "place order").performClick()
        // The order post reaching the server marks the end of the walk.
        until { beltato.orders.isNotEmpty() }

        // One product and sku id, the bag line's, in each.
        val expected = "1001" to "1001-S"
        // Product 1001 in size S gives the expected sku 1001-S.
        assertEquals(expected, product)
        assertEquals(expected, first(shopper().wishList!!.getJSONArray("items")))
        assertEquals(expected, first(shopper().cart!!.getJSONArray("items")))
        assertEquals(expected, first(beltato.orders.single().getJSONArray("items")))
    }
}
