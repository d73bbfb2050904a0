package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.payment

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.core.AppDependencies
import brand2.FeatureFlags
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.HomeActivity
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.CheckoutReviewFragment
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.ReviewScreenHarness
import featureflags.FakeFeatureFlags
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

// The checkout review in the app's own activity, which runs PayPal through Braintree: with the PayPal flag on,
// the payment method chooser's PayPal button opens PayPal's page (Braintree's browser switch, played here as
// a browser would: the page approves and sends the shopper back to the app's return URL); the PayPal account's
// nonce then pays the checkout, the review shows PayPal, and the order placed is paid with it.
class PayPalCheckoutTest : ReviewScreenHarness() {
    private var startedFlags: FeatureFlags? = null
    private lateinit var home: ActivityController<HomeActivity>

    @Before
    fun payPalOn() {
        startedFlags = AppDependencies.featureFlags
        AppDependencies.featureFlags = FakeFeatureFlags(enabled = setOf("paypal_checkout"))
    }

    @After
    fun closeApp() {
        home.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        AppDependencies.featureFlags = startedFlags
    }

    private fun rows(root: View) = root.all().filterIsInstance<RecyclerView>().first { it.contentDescription == "review list" }.let { list ->
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 8000)
        (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it) }
    }

    @Test
    fun anOrderIsPaidWithPayPalChosenInThePaymentMethodChooser() {
        post("ux/mobile/v1/bag/items", """{"productId":"3001","size":"ONE SIZE","quantity":2}""")
        post("shipping_addresses/v1", """{"first_name":"Ana","last_name":"Ruiz","address_line_1":"12 Elm St","city":"Springfield","state":"IL","zip_code":"62701"}""")
        home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home.get().navController.run {
            graph = navInflater.inflate(R.xml.main_nav_graph).apply {
                (findNode(R.id.home_dest) as NavGraph).setStartDestination(R.id.checkoutReviewFragment)
                setStartDestination(R.id.home_dest)
            }
        }
        val host = home.get().supportFragmentManager.findFragmentById(R.id.home_nav_host) as NavHostFragment
        settle { (host.childFragmentManager.primaryNavigationFragment as? CheckoutReviewFragment)?.view?.let { text(it, "total").isNotEmpty() } == true }
        val review = host.childFragmentManager.primaryNavigationFragment as CheckoutReviewFragment
        val root = review.requireView()

        rows(root).first { it.javaClass.simpleName == "EmptyPaymentMethodViewHolder" }.itemView.findViewById<View>(R.id.buttonAdd).performClick()
        val chooser = review.sheet<PaymentMethodChooserBottomSheetDialogFragment>()
        chooser.requireView().findViewById<View>(R.id.buttonPaypal).performClick()

        // Braintree opens PayPal's page in the browser; the page approves and redirects to the app's return URL.
        var page: Uri? = null
        settle { generateSequence { shadowOf(home.get()).nextStartedActivity }.firstOrNull { it.data?.path == "/paypal/checkout" }?.also { page = it.data } != null }
        val back = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(page.toString()).build()).execute()
            .use { it.header("Location")!! }
        home.pause().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(back))).resume()
        settle { rows(root).any { row -> row.itemView.all().any { it is TextView && it.text.toString() == "PayPal" } } }

        root.all().filterIsInstance<Button>().first { it.contentDescription == "place order" }.performClick()
        settle { server.orders().isNotEmpty() }
        assertEquals("shopper@paypal.example", server.orders().single()["paypal"].asJsonObject["email"].asString)
    }
}
