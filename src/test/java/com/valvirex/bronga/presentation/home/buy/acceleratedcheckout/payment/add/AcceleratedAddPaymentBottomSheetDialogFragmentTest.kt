package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.payment.add

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.analytics4.EventTracker
import app.analytics4.TrackerRegistry
import app.bag.factories.CheckoutReviewViewModelFactory
import app.core.AppDependencies
import app.core.AppLocator
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.payment.PaymentMethodBottomSheetDialogFragment
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.CheckoutReviewFragment
import com.valvirex.bronga.presentation.home.profile.account.paymentcard.FormPaymentCardFragment
import environment.EnvironmentManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The add payment sheet as the payment method sheet's "Add a new card" row opens it over the checkout review.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AcceleratedAddPaymentBottomSheetDialogFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = AppStubServer().start()
    private lateinit var sessionId: String
    private val client = OkHttpClient.Builder()
        .addInterceptor { it.proceed(it.request().newBuilder().header("X-Session-Id", sessionId).build()) }.build()

    @Before
    fun setUp() {
        CheckoutReviewViewModelFactory().clear()
        AppLocator.setContextRef(app)
        TrackerRegistry.setEventTracker(EventTracker(app))
        EnvironmentManager(app).setEnvironment("Test", server.baseUrl())
        runBlocking { AppDependencies.provideSessionServiceManager().startSession().first() }
        sessionId = AppDependencies.provideSessionServiceManager().sessionId!!
    }

    @After
    fun tearDown() {
        CheckoutReviewViewModelFactory().clear()
        AppDependencies.clear()
        object : AppLocator() {}.clear()
        server.stop()
    }

    private fun post(path: String, json: String) =
        client.newCall(Request.Builder().url(server.baseUrl() + path).post(json.toRequestBody()).build()).execute().close()

    private fun settle(done: () -> Boolean) {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        error("did not settle")
    }

    private fun View.all(): List<View> =
        listOf(this) + ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun text(root: View, description: String): String =
        root.all().filterIsInstance<TextView>().first { it.contentDescription == description }.text.toString()

    @Test
    fun aNewCardAddedFromThePaymentMethodSheetPaysTheOrderBilledToTheShippingAddress() {
        post("ux/mobile/v1/bag/items", """{"productId":"3001","size":"ONE SIZE","quantity":1}""")
        post("shipping_addresses/v1", """{"first_name":"Ana","last_name":"Ruiz","address_line_1":"12 Elm St","city":"Springfield","state":"IL","zip_code":"62701"}""")
        post("ux/mobile/v1/user/payment-methods", """{"id":"PM1","paymentObject":{"lastFour":"4242","expirationDate":"11-2039","cardType":"VISA",
            "billingAddress":{"firstName":"Ana","lastName":"Ruiz","address1":"12 Elm St","city":"Springfield","zip":"62701"}}}""")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.graph = host.navController.navInflater.inflate(R.xml.main_nav_graph).apply {
            (findNode(R.id.home_dest) as NavGraph).setStartDestination(R.id.checkoutReviewFragment)
            setStartDestination(R.id.home_dest)
        }
        settle { (host.childFragmentManager.primaryNavigationFragment as? CheckoutReviewFragment)?.view?.let { text(it, "total").isNotEmpty() } == true }
        val review = host.childFragmentManager.primaryNavigationFragment as CheckoutReviewFragment
        val root = review.requireView()

        root.all().first { it is TextView && it.contentDescription == "pay with" }.performClick()
        settle { review.childFragmentManager.fragments.any { it is PaymentMethodBottomSheetDialogFragment && it.view != null } }
        val methods = review.childFragmentManager.fragments.first { it is PaymentMethodBottomSheetDialogFragment }
        settle { methods.requireView().all().any { it is RecyclerView && it.adapter?.itemCount == 2 } }
        val list = methods.requireView().all().filterIsInstance<RecyclerView>().first { it.adapter?.itemCount == 2 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        // the saved card, then the row that adds one
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        settle { review.childFragmentManager.fragments.any { it is AcceleratedAddPaymentBottomSheetDialogFragment && it.view != null } }
        val sheet = review.childFragmentManager.fragments.first { it is AcceleratedAddPaymentBottomSheetDialogFragment }
        settle { sheet.childFragmentManager.fragments.any { it is FormPaymentCardFragment && it.view != null } }
        val form = sheet.childFragmentManager.fragments.first { it is FormPaymentCardFragment }.requireView()
        form.findViewById<EditText>(R.id.firstEditText).setText("4111111111111111")
        form.findViewById<EditText>(R.id.secondEditText).setText("1239")
        form.findViewById<EditText>(R.id.thirdEditText).setText("123")
        assertEquals("12/39", form.findViewById<EditText>(R.id.secondEditText).text.toString())
        sheet.requireView().findViewById<View>(R.id.primaryButton_2).performClick()
        settle { text(root, "pay with") != "Pay with card ending 4242" && text(root, "pay with").startsWith("Pay with card") }

        assertEquals("Pay with card ending 1111", text(root, "pay with"))
        assertEquals("Springfield", server.checkoutBilling(sessionId)?.getAsJsonObject("billingAddress")?.get("city")?.asString)
        settle { review.childFragmentManager.fragments.none { it is AcceleratedAddPaymentBottomSheetDialogFragment } }
    }
}
