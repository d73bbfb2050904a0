package app.home.shell

import android.app.Application
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import brand2.Brand
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.browse.shop.featured.model.Division
import com.valvirex.bronga.presentation.splash.SplashFragmentDirections
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CategoryNavigatorTest {
    @Navigator.Name("fragment")
    class ScreenNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    private val nav = NavHostController(ApplicationProvider.getApplicationContext<Application>()).apply {
        navigatorProvider.addNavigator(ScreenNavigator())
        navigatorProvider.addNavigator(com.valvirex.bronga.presentation.splash.MainNavGraphTest.SheetNavigator())
        graph = navInflater.inflate(R.xml.main_nav_graph)
        navigate(SplashFragmentDirections.actionToHome())
    }
    private val clicks = mutableListOf<String>()
    private val titles = mutableListOf<Int>()
    private val navigator = CategoryNavigator(nav, Brand.GAP).apply {
        setCategoryClickListener(object : CategoryNavigator.OnCategoryClickListener {
            override fun onCategoryClick(categoryId: String, categoryName: String) { clicks += "$categoryId/$categoryName" }
            override fun showTitle(textRes: Int) { titles += textRes }
        })
    }

    @Test
    fun aSupportedCategoryOpensTheCategoryListAndIsReported() {
        navigator.navigateToDivision(Division(id = "women", name = "Women"), false, "home") { it == "women" }
        assertEquals(R.id.category_fragment, nav.currentDestination?.id)
        assertEquals("women", nav.currentBackStackEntry?.arguments?.getString("departmentId"))
        assertEquals(listOf("women/Women"), clicks)
        assertEquals(listOf(R.string.PLP_shop), titles)
    }

    @Test
    fun anUnsupportedCategoryOpensTheProductListWithoutAClick() {
        navigator.navigateToDivision(Division(id = "sale", name = "Sale"), true, "home") { false }
        assertEquals(R.id.product_list_dest, nav.currentDestination?.id)
        assertEquals("sale", nav.currentBackStackEntry?.arguments?.getString("categoryId"))
        assertEquals("Sale", nav.currentBackStackEntry?.arguments?.getString("parentCatLevelName"))
        assertEquals(emptyList<String>(), clicks)
    }
}
