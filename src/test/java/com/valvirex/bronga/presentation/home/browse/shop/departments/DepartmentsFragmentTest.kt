/*
 * Robolectric tests that drive the departments screen against a local AppStubServer. Each test
 * instance starts the server, points the "Test" environment of EnvironmentManager at its base URL,
 * builds Retrofit through AppRetrofits and passes it to a DepartmentsFragment hosted in a themed
 * AppCompatActivity. A NavHostController from homeGraph is first moved to the category destination
 * and then set as the fragment's view controller, so clicks inside the fragment move that
 * controller and the tests read its destination and arguments. Lists fill in asynchronously, so
 * rows polls them until the expected rows appear, and the server is stopped after every test.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments

import app.HomeScreenWalk.Companion.homeGraph
import com.valvirex.bronga.presentation.splash.MainNavGraphTest
import android.app.Application
import androidx.core.os.bundleOf
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import com.valvirex.bronga.R
import environment.EnvironmentManager
import network.AppRetrofits
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DepartmentsFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = AppStubServer().start()
    /**
     * This reads server.baseUrl(), so it relies on the server started on the line above; Kotlin
     * runs property initializers top to bottom, and the same order holds in the other test classes
     * here.
     */
    private val retrofit = AppRetrofits(EnvironmentManager(app).apply { setEnvironment("Test", server.baseUrl()) }).retrofit()
    /**
     * The theme is set before setup() so it is in place when the activity is created and the
     * fragment's views inflate against AppTheme.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(R.style.AppTheme) }.setup().get()

    /**
     * JUnit creates a new instance for each test method, so each test gets its own server,
     * activity and controller.
     */
    private val nav = homeGraph(app)

    @After
    fun tearDown() = server.stop()

    /** The texts of the list's rows (the first of the view ids [text] in each row) once [done] holds for them. */
    private fun rows(list: RecyclerView, vararg text: Int, done: (List<String>) -> Boolean): List<String> {
        var texts = emptyList<String>()
        // This makes at most 200 rounds with a 20 ms sleep each, so about four seconds plus idling
        // time. If done never holds, the last texts read are returned so that the caller's
        // assertEquals shows what was on screen.
        repeat(200) {
            // This runs the work posted to the main looper, such as adapter updates from a
            // finished load, before the list is laid out.
            shadowOf(Looper.getMainLooper()).idle()
            // A RecyclerView creates row views only during layout. The width is exactly 1080 and
            // the height is at most 4000, which leaves room for the few short rows these tests
            // expect.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, 4000)
            // For each laid-out row, this takes the first of the given ids found in it. Rows that
            // have none of the ids are dropped, so with textDepartmentCategory and
            // textDepartmentCategoryOption a group row gives its category name and an option row
            // gives its option name.
            texts = (0 until list.childCount).mapNotNull { i ->
                text.asList().firstNotNullOfOrNull { list.getChildAt(i).findViewById<TextView>(it) }?.text?.toString()
            }
            if (done(texts)) return texts
            Thread.sleep(20)
        }
        return texts
    }

    /**
     * first throws NoSuchElementException when no laid-out row shows name as a category or an
     * option, so call this only after rows has laid the list out.
     */
    private fun row(list: RecyclerView, name: String): View = (0 until list.childCount).map { list.getChildAt(it) }.first { v ->
        listOf(R.id.textDepartmentCategory, R.id.textDepartmentCategoryOption).any { v.findViewById<TextView>(it)?.text?.toString() == name }
    }

    @Test
    fun browseByDepartmentShowsTheServersDivisionsAndAnOptionOfACategoryOpensItsProductList() {
        // The main graph's destination of the home screen's "browse by department" action is this screen.
        val graphClass = NavHostController(app).apply {
            // The graph XML is inflated through this controller's navigator provider, and a
            // destination type whose navigator is missing cannot be inflated; that is why the
            // fragment navigator and the sheet navigator are added first.
            navigatorProvider.addNavigator(FragmentNavigator(app, activity.supportFragmentManager, android.R.id.content))
            navigatorProvider.addNavigator(MainNavGraphTest.SheetNavigator())
        }.navInflater.inflate(R.xml.main_nav_graph).let { g -> g.findNode(R.id.category_fragment) ?: g.filterIsInstance<NavGraph>().firstNotNullOf { it.findNode(R.id.category_fragment) } }
            as FragmentNavigator.Destination
        assertEquals(DepartmentsFragment::class.java.name, graphClass.className)

        // Navigating first creates a back stack entry whose arguments hold the destination's
        // defaults, and the next line hands them to the fragment.
        nav.navigate(R.id.category_fragment)
        val fragment = DepartmentsFragment(retrofit = { retrofit }).apply { arguments = nav.currentBackStackEntry!!.arguments }
        // commitNow creates the view at once, so requireView on the next lines does not throw.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        // With this set, navigation lookups that start from the fragment's views return nav
        // instead of searching for a NavHostFragment.
        Navigation.setViewNavController(fragment.requireView(), nav)
        val tabs = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerDivisionTabs)
        val categories = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerDepartmentCategories)

        assertEquals(listOf("Women", "Men", "Home"), rows(tabs, R.id.textDepartmentName) { it.size == 3 })
        // The first division's categories: a group with options, and a category that opens by itself.
        assertEquals(listOf("Clothing", "Shoes"), rows(categories, R.id.textDepartmentCategory) { it.size == 2 })

        // Clicking the group expands it: its option Tops is inserted right after it, so the list
        // goes from two rows to three in the order Clothing, Tops, Shoes.
        row(categories, "Clothing").performClick()
        assertEquals(listOf("Clothing", "Tops", "Shoes"),
            rows(categories, R.id.textDepartmentCategory, R.id.textDepartmentCategoryOption) { it.size == 3 })

        row(categories, "Tops").performClick()
        // Idling the looper lets the navigation triggered by the option's click run before the
        // destination is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.product_list_dest, nav.currentDestination?.id)
        // The option passes its own id, women-tops, and its name as the product list's arguments.
        assertEquals("women-tops", nav.currentBackStackEntry?.arguments?.getString("categoryId"))
        assertEquals("Tops", nav.currentBackStackEntry?.arguments?.getString("categoryName"))
    }

    @Test
    fun aDivisionWithoutCategoriesSaysSoAndOpensAllItsProducts() {
        nav.navigate(R.id.category_fragment)
        // Here the arguments are built by hand with the home division's id instead of taken from
        // the back stack, and that division has no categories.
        val fragment = DepartmentsFragment(retrofit = { retrofit }).apply { arguments = bundleOf(DepartmentsFragment.ARG_DEPARTMENT_ID to "home") }
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        Navigation.setViewNavController(fragment.requireView(), nav)
        val message = fragment.requireView().findViewById<TextView>(R.id.textDepartmentsEmpty)
        // This waits up to 200 rounds for the empty message to show; once it is visible, the
        // remaining rounds do nothing.
        repeat(200) { if (message.visibility != View.VISIBLE) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        // The message is the departments_division_shop_all string formatted with the division's
        // name.
        assertEquals(app.getString(R.string.departments_division_shop_all, "Home"), message.text.toString())
        message.performClick()
        // Tapping the message opens the product list for the whole division, with the division id
        // home as categoryId.
        assertEquals(R.id.product_list_dest, nav.currentDestination?.id)
        assertEquals("home", nav.currentBackStackEntry?.arguments?.getString("categoryId"))
    }
}
