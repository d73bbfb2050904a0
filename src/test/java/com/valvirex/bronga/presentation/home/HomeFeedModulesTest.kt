package com.valvirex.bronga.presentation.home

import android.view.View
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import app.HomeScreenWalk
import com.valvirex.bronga.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.annotation.Config

// The home feed's rows from the stand-in: the page feed's promo and product modules.
@Config(qualifiers = "w411dp-h4000dp")
class HomeFeedModulesTest : HomeScreenWalk() {
    @Before
    fun setUp() = clearStores()

    @After
    fun tearDown() {
        if (launched) closeHome()
        clearStores()
    }

    @Test
    fun thePageFeedsPromoAndProductModulesShowAndAProductOpensItsPage() {
        scenario = ActivityScenario.launch(HomeActivity::class.java)

        // The promo module's card (its promo's title, text and code) and the product module's titled carousel.
        val views = homeShowing("10% off your order", "Take 10% off everything in your bag.", "Use code SAVE10", "Trending", "Oxford Shirt")
        (views.first { it is TextView && it.text.toString() == "Oxford Shirt" }.let { v ->
            generateSequence(v) { it.parent as? View }.first { it.hasOnClickListeners() }
        }).performClick()
        idle()
        assertEquals(R.id.product_fragment, destination())
        scenario.onActivity { assertEquals("2001", it.navController.currentBackStackEntry!!.arguments!!.getString("productId")) }
    }
}
