package com.valvirex.bronga.presentation.home.buy.checkout.neworder

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Placing the order on the checkout review (the app's graph in a nav host, entered at the review)
// opens the order confirmation, which lists the placed order's sections.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h3000dp")
class NewOrderConfirmationFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = AppStubServer().start()
    private lateinit var sessionId: String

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

    private fun settle(done: () -> Boolean) {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        error("the screen did not settle")
    }

    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun shownTexts(root: View): List<String> {
        val texts = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach(::walk)
        }
        root.all().filterIsInstance<ViewRootForTest>().forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return texts
    }

    @Test
    fun placingTheOrderOpensItsConfirmationWithTheOrderSections() {
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "ux/mobile/v1/bag/items")
            .header("X-Session-Id", sessionId)
            .post("""{"productId":"3001","size":"ONE SIZE","quantity":2}""".toRequestBody()).build()).execute().close()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup()
        val activity = controller.get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.graph = host.navController.navInflater.inflate(R.xml.main_nav_graph).apply {
            (findNode(R.id.home_dest) as NavGraph).setStartDestination(R.id.checkoutReviewFragment)
            setStartDestination(R.id.home_dest)
        }
        settle { (host.childFragmentManager.primaryNavigationFragment as? CheckoutReviewFragment)?.view?.all()?.any { it is TextView && it.contentDescription == "total" && it.text.isNotEmpty() } == true }
        val review = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        review.all().filterIsInstance<EditText>().first { it.contentDescription == "security code" }.setText("123")
        review.all().filterIsInstance<Button>().first { it.contentDescription == "place order" }.performClick()

        settle { host.navController.currentDestination?.id == R.id.new_order_confirmation_dest }
        val confirmation = host.childFragmentManager.primaryNavigationFragment as NewOrderConfirmationFragment
        settle { shownTexts(confirmation.requireView()).isNotEmpty() }
        val texts = shownTexts(confirmation.requireView())

        val orderNumber = server.orders().single()["orderNumber"].asString
        assertTrue(texts.toString(), orderNumber in texts)
        assertTrue(texts.toString(), "Thank you for your order" in texts)
        assertTrue(texts.toString(), "2 items" in texts)
        assertEquals(texts.toString(), "$72.00", texts[texts.indexOf("Total") + 1])
        // The review is gone from the back stack: back leaves the confirmation for the bag's side of the app.
        assertTrue(runCatching { host.navController.getBackStackEntry(R.id.checkoutReviewFragment) }.isFailure)
        // The composition's cancellations must run on Compose's JVM-wide UI dispatcher before Robolectric
        // drops the main looper's queue, or that dispatcher stays stuck for later tests.
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
