package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp.size

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import app.HomeScreenWalk
import app.core.AppDependencies
import app.ui.widget.AppConfig
import brand2.FeatureFlags
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.HomeActivity
import featureflags.FakeFeatureFlags
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.annotation.Config

// A category's product list with the plp_model_toggle flag on shows the model sizes the feed names for the
// category (its size-inclusivity section); choosing one marks it and keeps it as the brand's model size.
@Config(qualifiers = "w411dp-h2000dp")
class ModelSizeSectionTest : HomeScreenWalk() {
    private var startedFlags: FeatureFlags? = null

    @Before
    fun setUp() {
        startedFlags = AppDependencies.featureFlags
        AppDependencies.featureFlags = FakeFeatureFlags(enabled = setOf("plp_model_toggle"))
        scenario = ActivityScenario.launch(HomeActivity::class.java)
    }

    @After
    fun tearDown() {
        if (launched) closeHome()
        AppDependencies.featureFlags = startedFlags
    }

    /** The views under [id] on the screen once one of them is [shown] (a text or a description). */
    private fun views(id: Int, shown: String): List<View> {
        repeat(60) {
            idle()
            var views = emptyList<View>()
            scenario.onActivity { views = it.findViewById<View>(id)?.all().orEmpty() }
            if (views.any { it.contentDescription == shown || (it as? TextView)?.text?.toString() == shown }) return views
        }
        error("$shown is not shown")
    }

    /** Whether the model size named [name] is shown chosen (its underline shows). */
    private fun chosen(name: String): Boolean {
        val item = views(R.id.fragment_container, name).first { (it as? TextView)?.text?.toString() == name }.parent as View
        return item.findViewById<View>(R.id.viewUnderlineModelSizeText).visibility == View.VISIBLE
    }

    @Test
    fun aCategoryListShowsItsModelSizesAndTheOneChosenIsKept() {
        // Home: the "New arrivals" tile (the hero of the same name comes first) opens the women's product list.
        views(R.id.featured_recycler_view, "New arrivals").last { it.contentDescription == "New arrivals" && it.hasOnClickListeners() }.performClick()
        scenario.onActivity { assertEquals(R.id.product_list_dest, it.navController.currentDestination!!.id) }

        // Its model sizes, the first of the feed's entries chosen.
        assertEquals(true, chosen("Regular"))
        assertEquals(false, chosen("Curvy"))

        views(R.id.fragment_container, "Curvy").first { (it as? TextView)?.text?.toString() == "Curvy" }.let { (it.parent as View).performClick() }
        idle()
        assertEquals(true, chosen("Curvy"))
        assertEquals(false, chosen("Regular"))
        val saved = app.getSharedPreferences("model_size_preferences", Context.MODE_PRIVATE)
            .getString("model_size_" + AppConfig.getInstance().getBrandCode().lowercase(), null)
        assertEquals("1", saved)
    }
}
