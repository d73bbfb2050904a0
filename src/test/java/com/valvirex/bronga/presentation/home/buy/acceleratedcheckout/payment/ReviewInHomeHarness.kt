package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.payment

import android.os.Looper
import android.view.View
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
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

// The checkout review in the app's own activity (HomeActivity), with the feature [flag] on for the test.
abstract class ReviewInHomeHarness(private val flag: String) : ReviewScreenHarness() {
    private var startedFlags: FeatureFlags? = null
    lateinit var home: ActivityController<HomeActivity>

    @Before
    fun flagOn() {
        startedFlags = AppDependencies.featureFlags
        AppDependencies.featureFlags = FakeFeatureFlags(enabled = setOf(flag))
    }

    @After
    fun closeApp() {
        home.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        AppDependencies.featureFlags = startedFlags
    }

    fun rows(root: View) = root.all().filterIsInstance<RecyclerView>().first { it.contentDescription == "review list" }.let { list ->
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 8000)
        (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it) }
    }

    /**
     * [quantity] of the one-size product 3001 in the bag and an address in the book; the review in HomeActivity, and its
     * payment row's Add tapped (no card yet): the review and the payment method chooser it opened.
     */
    fun openPaymentChooser(quantity: Int): Pair<CheckoutReviewFragment, PaymentMethodChooserBottomSheetDialogFragment> {
        post("ux/mobile/v1/bag/items", """{"productId":"3001","size":"ONE SIZE","quantity":$quantity}""")
        post("shipping_addresses/v1", """{"first_name":"Ana","last_name":"Ruiz","address_line_1":"12 Elm St","city":"Springfield","state":"IL","zip_code":"62701"}""")
        val review = openReviewInHome()
        settle { rows(review.requireView()).any { it.javaClass.simpleName == "EmptyPaymentMethodViewHolder" } }
        rows(review.requireView()).first { it.javaClass.simpleName == "EmptyPaymentMethodViewHolder" }.itemView.findViewById<View>(R.id.buttonAdd).performClick()
        return review to review.sheet<PaymentMethodChooserBottomSheetDialogFragment>()
    }

    /** HomeActivity with the app's graph entered at the review (as the bag's Checkout opens it): the review, once it shows its total. */
    fun openReviewInHome(): CheckoutReviewFragment {
        home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home.get().navController.run {
            graph = navInflater.inflate(R.xml.main_nav_graph).apply {
                (findNode(R.id.home_dest) as NavGraph).setStartDestination(R.id.checkoutReviewFragment)
                setStartDestination(R.id.home_dest)
            }
        }
        val host = home.get().supportFragmentManager.findFragmentById(R.id.home_nav_host) as NavHostFragment
        settle { (host.childFragmentManager.primaryNavigationFragment as? CheckoutReviewFragment)?.view?.let { text(it, "total").isNotEmpty() } == true }
        return host.childFragmentManager.primaryNavigationFragment as CheckoutReviewFragment
    }
}
