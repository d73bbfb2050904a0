/*
 * Walks from home through search to the product list on a bare AppCompatActivity and a plain
 * Application rather than HomeActivity. Each screen is placed by hand into android.R.id.content
 * and given the shared NavController from homeGraph. Tests therefore assert navigation through
 * nav's current destination and then show the next fragment themselves, passing its arguments
 * along. Retrofit points at an AppStubServer started for each test instance. setUp wires the
 * locator and event tracker, and tearDown clears dependencies and stops the server. The tests
 * cover result tiles, an empty search, the image dialog, filters, recent searches, suggestions and
 * trending terms.
 */
package com.valvirex.bronga.presentation.home.browse.search

import app.HomeScreenWalk.Companion.homeGraph
import app.HomeScreenWalk.Companion.tiles
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.core.AppDependencies
import app.core.AppLocator
import app.analytics4.EventTracker
import app.analytics4.TrackerRegistry
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.FragmentProductListBinding
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp.ProductListFragment
import com.valvirex.bronga.presentation.home.browse.shop.featured.FeaturedFragment
import environment.EnvironmentManager
import network.AppRetrofits
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import androidx.viewpager2.widget.ViewPager2
import viewmodels.SharedComponent

/**
 * The manifest's application is replaced by a plain Application, so the app's own start-up does
 * not run. setUp wires what these screens reach instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchToProductListTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * JUnit creates a new instance for each test, so each test gets its own server, which tearDown
     * stops.
     */
    private val server = AppStubServer().start()
    /**
     * The "Test" environment is aimed at the server's base URL, and every fragment here receives
     * this Retrofit through its constructor.
     */
    private val retrofit = AppRetrofits(EnvironmentManager(app).apply { setEnvironment("Test", server.baseUrl()) }).retrofit()
    /**
     * The theme is set before setup(), so the views inflated afterwards resolve the app's
     * AppCompat theme attributes.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(R.style.AppTheme) }.setup().get()

    /** The app's graph, started and taken home as the splash screen does. */
    private val nav = homeGraph(app)

    @Before
    fun setUp() {
        // The search screen reaches its account and event tracker through the locator chain.
        AppLocator.setContextRef(app)
        // Called only for its side effect. The returned provider is not used.
        SharedComponent().getPersonalizationProvider()
        TrackerRegistry.setEventTracker(EventTracker(app))
    }

    @After
    fun tearDown() {
        // Clears the registered dependencies, so the next test wires its own from scratch.
        AppDependencies.clear()
        server.stop()
    }

    private fun show(fragment: Fragment): View {
        // commitNow makes the view exist before this returns. replace removes the screen shown
        // before.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        // With no NavHostFragment present, this is how navigation calls made from the fragment's
        // views reach nav.
        Navigation.setViewNavController(fragment.requireView(), nav)
        return fragment.requireView()
    }

    /**
     * Returns this view followed by all its descendants, depth first in child order.
     */
    private fun View.allViews(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allViews() } } ?: emptyList())

    private fun openResults(): Pair<ProductListFragment, FragmentProductListBinding> {
        // Home: the toolbar's search icon opens the search screen.
        val home = show(FeaturedFragment())
        val menu = home.findViewById<Toolbar>(R.id.toolbar).menu
        // The first toolbar item is taken to be search, and the assertion below fails if it is
        // not.
        menu.performIdentifierAction(menu.getItem(0).itemId, 0)
        assertEquals(R.id.search_dest, nav.currentDestination?.id)

        // Search: submitting the query opens the product list of the results.
        val input = show(SearchFragment(retrofit = { retrofit })).findViewById<EditText>(R.id.search_input)
        input.setText("shirt")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(R.id.product_list_dest, nav.currentDestination?.id)
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals("shirt", args.getString("keyword"))
        assertTrue(args.getBoolean("isFromSearch"))

        // Copying the back stack entry's arguments hands the fragment what the navigation would,
        // without sharing the entry's Bundle.
        val fragment = ProductListFragment(retrofit = { retrofit }, deviceId = { "device-1" }).apply { arguments = Bundle(args) }
        val binding = FragmentProductListBinding.bind(show(fragment))
        return fragment to binding
    }

    @Test
    fun aSearchShowsTheMatchingProductsAsTilesAndATileOpensItsProduct() {
        val (_, binding) = openResults()
        assertEquals(listOf("Linen Button Shirt", "Oxford Shirt"), tiles(binding, 2))
        assertEquals("shirt", binding.toolbar.title.toString())
        // The subtitle counts results with a singular form, "1 item", as the filter test shows.
        assertEquals("2 items", binding.toolbar.subtitle.toString())

        // Child 1 is the second tile, Oxford Shirt, so its product id is the one expected below.
        binding.productRecycler.getChildAt(1).performClick()
        assertEquals(R.id.product_fragment, nav.currentDestination?.id)
        assertEquals("2001", nav.currentBackStackEntry!!.arguments!!.getString("productId"))
    }

    @Test
    fun aSearchThatMatchesNothingSaysSo() {
        // Built directly with the arguments a search would pass, with no navigation beforehand.
        val fragment = ProductListFragment(retrofit = { retrofit }, deviceId = { "device-1" }).apply {
            arguments = Bundle().apply { putString("keyword", "zebra"); putBoolean("isFromSearch", true) }
        }
        val binding = FragmentProductListBinding.bind(show(fragment))
        // Results arrive asynchronously, so this waits until the message is visible and its first
        // child, the text, is filled.
        waitUntil { binding.dropDownMessage.visibility == View.VISIBLE && (binding.dropDownMessage.getChildAt(0) as TextView).text.isNotEmpty() }
        assertEquals(app.getString(R.string.product_list_no_results), (binding.dropDownMessage.getChildAt(0) as TextView).text.toString())
        assertEquals("0 items", binding.toolbar.subtitle.toString())
    }

    @Test
    fun aLongPressOnATilesImageOpensItsImageDialog() {
        val (_, binding) = openResults()
        tiles(binding, 2)
        val pager = binding.productRecycler.getChildAt(0).findViewById<ViewPager2>(R.id.vp_main_image)
        (pager.getChildAt(0) as RecyclerView).getChildAt(0).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    @Test
    fun applyingAFilterNarrowsTheTilesAndRemovingItBringsThemBack() {
        val (_, binding) = openResults()
        assertEquals(2, tiles(binding, 2).size)

        // Looks the CheckBox up again on every call instead of keeping one reference across
        // clicks.
        fun toggle(label: String) = binding.tagsContainer.allViews().filterIsInstance<CheckBox>().first { it.text == label }
        toggle("Blue").performClick()
        assertEquals(listOf("Oxford Shirt"), tiles(binding, 1))
        assertEquals("1 item", binding.toolbar.subtitle.toString())
        assertTrue(toggle("Blue").isChecked)

        // A second click on the same filter unchecks it, and both tiles return.
        toggle("Blue").performClick()
        assertEquals(listOf("Linen Button Shirt", "Oxford Shirt"), tiles(binding, 2))
    }

    private fun waitUntil(done: () -> Boolean) {
        // Up to 200 rounds of draining the main looper, checking, then sleeping 20 ms, which is
        // about 4 seconds at most. On timeout it returns without failing, and the assertions that
        // follow report the problem.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun aSubmittedSearchIsKeptAndShownAsARecentSearchThatSearchesAgain() {
        // Navigating first puts search on the back stack, so popBackStack later returns to it.
        nav.navigate(R.id.search_dest)
        val first = SearchFragment(retrofit = { retrofit })
        val input = show(first).findViewById<EditText>(R.id.search_input)
        // Waits until the saved searches have loaded, so the new entry is seen as an addition.
        waitUntil { first.recentSearchViewModel.getAllSearches().value != null }
        input.setText("shirt")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(R.id.product_list_dest, nav.currentDestination?.id)
        // Saving runs asynchronously. Waiting here ensures the new fragment below reads a list
        // that already holds the search.
        waitUntil { first.recentSearchViewModel.getAllSearches().value.orEmpty().any { it.searchText == "shirt" } }

        // Back on the search screen, the search is listed; picking it searches again.
        nav.popBackStack()
        // A new fragment reads the saved searches afresh, as returning to the screen would.
        val again = SearchFragment(retrofit = { retrofit })
        val list = show(again).findViewById<RecyclerView>(R.id.recent_searches)
        waitUntil { again.recentSearchAdapter.itemCount > 0 }
        // The list is measured and laid out by hand so that its rows exist as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 2000)
        val row = list.getChildAt(0).findViewById<TextView>(R.id.textView_recentSearch)
        assertEquals("shirt", row.text.toString())
        row.performClick()
        assertEquals(R.id.product_list_dest, nav.currentDestination?.id)
        assertEquals("shirt", nav.currentBackStackEntry!!.arguments!!.getString("keyword"))
    }

    @Test
    fun typingShowsSuggestionsAndPickingOneSearchesIt() {
        nav.navigate(R.id.search_dest)
        val fragment = SearchFragment(retrofit = { retrofit })
        val view = show(fragment)
        view.findViewById<EditText>(R.id.search_input).setText("shirt")
        waitUntil { fragment.suggestionAdapter.itemCount > 0 }
        val list = view.findViewById<RecyclerView>(R.id.search_suggestions)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        val text = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.textSearchSuggestion) }
            .first { it.text.toString().equals("oxford shirt", ignoreCase = true) }
        // A finger on the suggestion's text: the row under it takes the tap.
        var x = text.width / 2f
        var y = text.height / 2f
        var v: View = text
        // Adds each view's left and top up the parent chain to convert the text's center into the
        // list's coordinates, the space in which the touch events are dispatched.
        while (v !== list) { x += v.left; y += v.top; v = v.parent as View }
        // Dispatching to the list lets the RecyclerView deliver the tap to the row under the
        // point.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { list.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0)) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.product_list_dest, nav.currentDestination?.id)
        assertEquals("oxford shirt", nav.currentBackStackEntry!!.arguments!!.getString("keyword"))
    }

    @Test
    fun theCatalogsTrendingTermsAreShownAndOneTappedSearchesIt() {
        nav.navigate(R.id.search_dest)
        val view = show(SearchFragment(retrofit = { retrofit }))
        val trending = view.findViewById<ViewGroup>(R.id.trending_searches)
        waitUntil { trending.childCount > 0 }
        // The terms must appear in the order the catalog serves them.
        assertEquals(listOf("linen", "loafer", "oxford"), (0 until trending.childCount).map { (trending.getChildAt(it) as TextView).text.toString() })
        // Child 1 is "loafer", the keyword the product list must receive.
        trending.getChildAt(1).performClick()
        assertEquals(R.id.product_list_dest, nav.currentDestination?.id)
        assertEquals("loafer", nav.currentBackStackEntry!!.arguments!!.getString("keyword"))
    }
}
