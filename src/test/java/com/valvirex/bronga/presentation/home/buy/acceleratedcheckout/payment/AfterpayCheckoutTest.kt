package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.payment

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import checkout.CheckoutActivity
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

// The checkout review in the app's own activity (which registers the Afterpay launcher): the Afterpay flag
// on and an order in Afterpay's range put the Afterpay button in the payment method chooser; the shopper's
// answer in Afterpay's checkout (the stand-in screen) makes Afterpay the review's payment, and the order placed
// is paid with it.
class AfterpayCheckoutTest : ReviewScreenHarness() {
    private var startedFlags: FeatureFlags? = null
    private lateinit var home: ActivityController<HomeActivity>

    @Before
    fun afterpayOn() {
        startedFlags = AppDependencies.featureFlags
        AppDependencies.featureFlags = FakeFeatureFlags(enabled = setOf("afterpay"))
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
    fun anOrderIsPaidWithAfterpayChosenInThePaymentMethodChooser() {
        post("ux/mobile/v1/bag/items", """{"productId":"3001","size":"ONE SIZE","quantity":1}""")
        post("shipping_addresses/v1", """{"first_name":"Ana","last_name":"Ruiz","address_line_1":"12 Elm St","city":"Springfield","state":"IL","zip_code":"62701"}""")
        home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // The app's graph entered at the review (as the bag's Checkout opens it).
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

        // No card yet: the payment row's Add opens the chooser, with Afterpay (flag on, order in range) and no PayPal (flag off).
        rows(root).first { it.javaClass.simpleName == "EmptyPaymentMethodViewHolder" }.itemView.findViewById<View>(R.id.buttonAdd).performClick()
        val chooser = review.sheet<PaymentMethodChooserBottomSheetDialogFragment>()
        assertTrue(chooser.requireView().findViewById<View>(R.id.buttonAfterpay).isShown)
        assertFalse(chooser.requireView().findViewById<View>(R.id.buttonPaypal).isShown)

        // Afterpay: the session's checkout token opens Afterpay's checkout, where the shopper confirms.
        chooser.requireView().findViewById<View>(R.id.buttonAfterpay).performClick()
        var started: android.content.Intent? = null
        settle { generateSequence { shadowOf(home.get()).nextStartedActivityForResult?.intent }.firstOrNull { it.component?.className == CheckoutActivity::class.java.name }?.also { started = it } != null }
        val afterpayPage = Robolectric.buildActivity(CheckoutActivity::class.java, started).setup().get()
        afterpayPage.window.decorView.all().filterIsInstance<Button>().first { it.text == "Confirm" }.performClick()
        settle { afterpayPage.isFinishing }
        shadowOf(home.get()).receiveResult(started, shadowOf(afterpayPage).resultCode, shadowOf(afterpayPage).resultIntent)
        settle { rows(root).any { row -> row.itemView.all().any { it is TextView && it.text.toString() == "Afterpay" } } }

        root.all().filterIsInstance<Button>().first { it.contentDescription == "place order" }.performClick()
        settle { server.orders().isNotEmpty() }
        assertEquals("APPROVED", server.orders().single()["afterpay"].asJsonObject["status"].asString)
    }
}
