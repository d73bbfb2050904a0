package com.valvirex.bronga.presentation.home.buy.rewards

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.analytics4.EventTracker
import app.analytics4.TrackerRegistry
import app.bag.factories.CheckoutReviewViewModelFactory
import app.core.AppDependencies
import app.core.AppLocator
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.CheckoutReviewFragment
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

// The promo code sheet as the checkout review opens it (its "Promo code" button, the sheet's
// destination in the app's graph): a code entered there goes to the stand-in through the checkout's
// promo code use case, and the review shows the discount.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PromoBonusCashBottomSheetDialogFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = AppStubServer().start()
    private lateinit var sessionId: String
    private val client = OkHttpClient.Builder()
        .addInterceptor { it.proceed(it.request().newBuilder().header("X-Session-Id", sessionId).build()) }.build()

    @Before
    fun setUp() {
        CheckoutReviewViewModelFactory().clear()
        object : AppLocator() {}.clear() // the locator keeps the app container (base URL) of an earlier class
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

    private fun settle(done: () -> Boolean) {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        error("the screen did not settle")
    }

    private fun View.all(): List<View> =
        listOf(this) + ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun text(root: View, description: String): String =
        root.all().filterIsInstance<TextView>().first { it.contentDescription == description }.text.toString()

    @Test
    fun aCodeEnteredInTheSheetIsAppliedToTheCheckout() {
        client.newCall(Request.Builder().url(server.baseUrl() + "ux/mobile/v1/bag/items")
            .post("""{"productId":"3001","size":"ONE SIZE","quantity":2}""".toRequestBody()).build()).execute().close()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.graph = host.navController.navInflater.inflate(R.xml.main_nav_graph).apply {
            (findNode(R.id.home_dest) as NavGraph).setStartDestination(R.id.checkoutReviewFragment)
            setStartDestination(R.id.home_dest)
        }
        settle { (host.childFragmentManager.primaryNavigationFragment as? CheckoutReviewFragment)?.view?.let { text(it, "total").isNotEmpty() } == true }
        val root = (host.childFragmentManager.primaryNavigationFragment as CheckoutReviewFragment).requireView()
        assertEquals("Total $72.00", text(root, "total"))

        root.all().filterIsInstance<Button>().first { it.contentDescription == "promo code" }.performClick()
        settle { host.childFragmentManager.fragments.any { it is PromoBonusCashBottomSheetDialogFragment && it.view != null } }
        val sheet = host.childFragmentManager.fragments.first { it is PromoBonusCashBottomSheetDialogFragment }.requireView()
        assertEquals(R.id.promoBonusCashBottomSheetDest, host.navController.currentDestination?.id)
        sheet.all().filterIsInstance<EditText>().first { it.contentDescription == "promo code" }.setText("save10")
        sheet.all().filterIsInstance<Button>().first { it.contentDescription == "apply promo code" }.performClick()
        settle { text(root, "total") != "Total $72.00" }

        assertEquals("Promo SAVE10: -$7.20", text(root, "discount"))
        assertEquals("Total $64.80", text(root, "total"))
        // The sheet stays open over the review for more codes.
        assertEquals(R.id.promoBonusCashBottomSheetDest, host.navController.currentDestination?.id)
        activity.finish()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
