package com.valvirex.bronga.presentation.home

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.analytics4.EventTracker
import app.bag.factories.CheckoutReviewViewModelFactory
import app.analytics4.TrackerRegistry
import app.core.AppDependencies
import app.core.AppLocator
import app.prefs2.WelcomePreferences
import auth.session.TokenStore
import com.valvirex.bronga.R
import com.valvirex.bronga.framework.room.BrongaDatabase
import environment.EnvironmentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import platform.AppContextHelper
import java.time.Duration

// The home feed's rows from the stand-in: the page feed's promo and product modules.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
class HomeFeedModulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: AppStubServer
    private var scenario: ActivityScenario<HomeActivity>? = null

    @Before
    fun setUp() {
        object : AppLocator() {}.clear()
        CheckoutReviewViewModelFactory().clear() // the repositories kept from an earlier test name its stopped stand-in
        Thread { BrongaDatabase.getInstance(app).clearAllTables() }.apply { start(); join() }
        server = AppStubServer().start()
        TrackerRegistry.setEventTracker(EventTracker(app))
        EnvironmentManager(app).setEnvironment("Test", server.baseUrl())
        WelcomePreferences(app, false).reset()
    }

    @After
    fun tearDown() {
        scenario?.close()
        shadowOf(Looper.getMainLooper()).idle()
        Thread { BrongaDatabase.getInstance(app).clearAllTables() }.apply { start(); join() }
        AppDependencies.clear()
        CheckoutReviewViewModelFactory().clear()
        object : AppLocator() {}.clear()
        server.stop()
    }

    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(30) }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /** The views of the home list once its texts include all of [texts]. */
    private fun homeShowing(vararg texts: String): List<View> {
        var views = emptyList<View>()
        repeat(80) {
            scenario!!.onActivity { views = it.findViewById<RecyclerView>(R.id.featured_recycler_view)?.all().orEmpty() }
            if (texts.all { t -> views.any { it is TextView && it.isShown && it.text.toString() == t } }) return views
            idle()
        }
        throw AssertionError("home did not show ${texts.toList()}: ${views.filterIsInstance<TextView>().map { it.text }}")
    }

    private fun destination(): Int {
        var id = 0
        scenario!!.onActivity { id = it.navController.currentDestination!!.id }
        return id
    }

    @Test
    fun thePageFeedsPromoAndProductModulesShowAndAProductOpensItsPage() {
        TokenStore(AppContextHelper(app)).setAccessToken("stored-token")
        scenario = ActivityScenario.launch(HomeActivity::class.java)

        // The promo module's card (its promo's title, text and code) and the product module's titled carousel.
        val views = homeShowing("10% off your order", "Take 10% off everything in your bag.", "Use code SAVE10", "Trending", "Oxford Shirt")
        (views.first { it is TextView && it.text.toString() == "Oxford Shirt" }.let { v ->
            generateSequence(v) { it.parent as? View }.first { it.hasOnClickListeners() }
        }).performClick()
        idle()
        assertEquals(R.id.product_fragment, destination())
        scenario!!.onActivity { assertEquals("2001", it.navController.currentBackStackEntry!!.arguments!!.getString("productId")) }
    }
}
