/*
 * Checks how CategoryNavigator routes a Division on the home navigation graph. The predicate
 * passed last to navigateToDivision decides whether the division opens the category list or the
 * product list. A listener records each category click and each title resource, so the tests can
 * tell a reported navigation from a silent one. JUnit creates a new instance for each test, so
 * every test gets its own graph, lists and navigator.
 */
package app.home.shell

import app.HomeScreenWalk.Companion.homeGraph
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import brand2.Brand
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.browse.shop.featured.model.Division
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CategoryNavigatorTest {
    private val nav = homeGraph(ApplicationProvider.getApplicationContext<Application>())
    private val clicks = mutableListOf<String>()
    private val titles = mutableListOf<Int>()
    /**
     * The listener joins id and name as "id/name", so each click can be compared as one string;
     * titles keeps the raw string resource ids.
     */
    private val navigator = CategoryNavigator(nav, Brand.GAP).apply {
        setCategoryClickListener(object : CategoryNavigator.OnCategoryClickListener {
            override fun onCategoryClick(categoryId: String, categoryName: String) { clicks += "$categoryId/$categoryName" }
            override fun showTitle(textRes: Int) { titles += textRes }
        })
    }

    @Test
    fun aSupportedCategoryOpensTheCategoryListAndIsReported() {
        // The predicate accepts "women", so the division goes to category_fragment with its id as
        // departmentId. It also reports one click "women/Women" and shows the PLP_shop title.
        navigator.navigateToDivision(Division(id = "women", name = "Women"), false, "home") { it == "women" }
        assertEquals(R.id.category_fragment, nav.currentDestination?.id)
        assertEquals("women", nav.currentBackStackEntry?.arguments?.getString("departmentId"))
        assertEquals(listOf("women/Women"), clicks)
        assertEquals(listOf(R.string.PLP_shop), titles)
    }

    @Test
    fun anUnsupportedCategoryOpensTheProductListWithoutAClick() {
        // A predicate that always returns false sends the division to product_list_dest, with the
        // id as categoryId and the name as parentCatLevelName. No click is reported.
        navigator.navigateToDivision(Division(id = "sale", name = "Sale"), true, "home") { false }
        assertEquals(R.id.product_list_dest, nav.currentDestination?.id)
        assertEquals("sale", nav.currentBackStackEntry?.arguments?.getString("categoryId"))
        assertEquals("Sale", nav.currentBackStackEntry?.arguments?.getString("parentCatLevelName"))
        assertEquals(emptyList<String>(), clicks)
    }
}
