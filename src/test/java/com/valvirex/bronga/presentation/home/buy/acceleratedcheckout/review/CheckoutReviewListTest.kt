package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review

import android.app.Application
import android.os.Looper
import android.view.View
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
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.giftcard.GiftCardListBottomSheetDialogFragment
import environment.EnvironmentManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The review's list as MelteNexMapper builds it and MelteNexAdapter shows it, on the stand-in backend.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckoutReviewListTest {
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
        error("the review did not settle")
    }

    private fun View.all(): List<View> =
        listOf(this) + ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun reviewList(root: View): RecyclerView =
        root.all().filterIsInstance<RecyclerView>().first { it.contentDescription == "review list" }.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST))
            layout(0, 0, 1080, 8000)
        }

    private fun texts(view: View): List<String> = view.all().filterIsInstance<TextView>().map { it.text.toString() }

    @Test
    fun theGiftCardRowOfTheReviewListOpensTheGiftCardSheet() {
        post("ux/mobile/v1/bag/items", """{"productId":"3001","size":"ONE SIZE","quantity":2}""")
        post("ux/mobile/v1/checkout/gift-card", """{"cardToken":"tok_gc_6666","pinToken":"tok_pin_6666","lastFourDigits":"6666"}""")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.graph = host.navController.navInflater.inflate(R.xml.main_nav_graph).apply {
            (findNode(R.id.home_dest) as NavGraph).setStartDestination(R.id.checkoutReviewFragment)
            setStartDestination(R.id.home_dest)
        }
        settle { (host.childFragmentManager.primaryNavigationFragment as? CheckoutReviewFragment)?.view?.let { reviewList(it).adapter?.itemCount ?: 0 > 0 } == true }
        val review = host.childFragmentManager.primaryNavigationFragment as CheckoutReviewFragment
        val list = reviewList(review.requireView())

        // The shipped lines with their methods; no card yet, so the payment row asks for one; the applied gift card; what is left to pay.
        val rows = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!! }
        assertTrue(rows.any { it.javaClass.simpleName == "ShippingDetailsViewHolder" })
        assertTrue(rows.any { it.javaClass.simpleName == "EmptyPaymentMethodViewHolder" })
        val giftCardRow = rows.first { it.javaClass.simpleName == "GiftCardViewHolder" }.itemView
        list.all().filterIsInstance<RecyclerView>().filter { it !== list }.forEach { it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST)); it.layout(0, 0, 1080, 2000) }
        assertTrue(texts(giftCardRow).any { it.contains("6666") })
        assertTrue(texts(list).contains("$67.00"))

        giftCardRow.all().first { it.id == R.id.buttonAddOrEditGiftCard }.performClick()
        settle { review.childFragmentManager.fragments.any { it is GiftCardListBottomSheetDialogFragment && it.view != null } }

        activity.finish()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
