/*
 * Runs the manifest's BrongaApp against a local AppStubServer and checks the favourites screen
 * three ways: favourites posted straight to the server for a guest session, a heart tapped on
 * search results, and a heart tapped on the product page. Each test points the app's environment
 * at the server and sets its own session id, so each test's favourites are kept under a different
 * id. Fragments are shown in a bare themed activity and laid out at 1080 by up to 4000 inside
 * polling loops, since data arrives asynchronously. tearDown clears the dependency holders and the
 * locator, then stops the server.
 */
package com.valvirex.bronga.presentation.home.profile.account.favorites

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.core.AppDependencies
import app.profile.viewmodels.FavoritesViewModelHolder
import app.session.SessionStore
import com.valvirex.bronga.R
import com.valvirex.bronga.config.BrongaApp
import environment.EnvironmentManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.valvirex.bronga.databinding.FragmentProductListBinding
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp.ProductListFragment
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.ProductDetailFragment
import app.core.AppLocator
import network.AppRetrofits
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The manifest's application, BrongaApp, starts the app; the fragment's holder comes from it.
@RunWith(RobolectricTestRunner::class)
class FavoritesFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The server starts as the test instance is built, before each test sets the environment to
     * its base URL.
     */
    private val server = AppStubServer().start()

    @After
    fun tearDown() {
        // Clears the app's dependencies so the next test builds them again against its own server.
        AppDependencies.clear()
        // The locator chain's data sources point at this test's server.
        FavoritesViewModelHolder().clear()
        // The product page's locator container holds this server's base URL.
        object : AppLocator() {}.clear()
        server.stop()
    }

    /**
     * Returns the text of every TextView in this view's tree, in the order allViews gives.
     */
    private fun View.texts(): List<String> = allViews().filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * Returns this view first, then all its descendants, recursing depth first through each
     * ViewGroup's children in child order.
     */
    private fun View.allViews(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allViews() } } ?: emptyList())

    @Test
    fun theScreenListsTheFavouritesTheServerHolds() {
        // Guards the premise the test relies on: the running application is the manifest's
        // BrongaApp.
        assertTrue(app is BrongaApp)
        EnvironmentManager(app).setEnvironment("Test", server.baseUrl())
        // A guest: the favourites are kept under the session id.
        SessionStore(app).setSessionId("S-fav")
        // Seeds two favourites, 1001 and 2001, for account S-fav directly on the server before the
        // screen opens.
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "ux/mobile/v1/user/favorites")
            .post("""{"accountId":"S-fav","favoriteProduct":[{"productId":"1001"},{"productId":"2001"}]}"""
                .toRequestBody("application/json".toMediaType())).build()).execute().close()

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val fragment = FavoritesFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = fragment.requireView()
        val list = root.findViewById<RecyclerView>(R.id.recyclerView)
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            root.layout(0, 0, 1080, 4000)
            // return@repeat ends only the current round. After the list reaches two children, the
            // remaining rounds still idle and lay out, but without sleeping.
            if (list.childCount >= 2) return@repeat
            Thread.sleep(20)
        }
        // The rows show the names in capitals, with the served prices.
        val texts = root.texts()
        assertTrue(texts.toString(), "LINEN BUTTON SHIRT" in texts && "$44.25" in texts)
        assertTrue(texts.toString(), "OXFORD SHIRT" in texts && "$69.50" in texts)
    }

    /** Shows [fragment] in [activity] and idles until [done] holds (the screen laid out at phone size). */
    private fun show(activity: AppCompatActivity, fragment: Fragment, done: (View) -> Boolean): View {
        // replace swaps out whichever fragment the activity showed before, so each screen takes
        // the previous one's place.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        return fragment.requireView().also { waitUntil(it, done) }
    }

    /**
     * Runs up to 300 rounds, each idling the main looper and laying out root at 1080 by up to 4000
     * before checking done, with a 20 ms sleep otherwise. It returns quietly on timeout, so
     * callers assert afterwards.
     */
    private fun waitUntil(root: View, done: (View) -> Boolean) = repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, 1080, 4000)
        if (done(root)) return
        Thread.sleep(20)
    }

    @Test
    fun aFavouriteMarkedOnAListShowsInTheFavouritesAndItsRemovalEmptiesThem() {
        EnvironmentManager(app).setEnvironment("Test", server.baseUrl())
        SessionStore(app).setSessionId("S-list")
        // The Retrofit client is built from the environment just set, so the list fragment's
        // requests go to this test's server.
        val retrofit = AppRetrofits(EnvironmentManager(app)).retrofit()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()

        // The search results for "shirt": the second tile's heart marks the Oxford shirt.
        val results = ProductListFragment(retrofit = { retrofit }).apply {
            arguments = bundleOf(ProductListFragment.ARG_KEYWORD to "shirt", ProductListFragment.ARG_IS_FROM_SEARCH to true)
        }
        // Waits for exactly two result tiles. Index 1 is the Oxford shirt, product 2001.
        val tiles = FragmentProductListBinding.bind(show(activity, results) { FragmentProductListBinding.bind(it).productRecycler.childCount == 2 }).productRecycler
        tiles.getChildAt(1).findViewById<View>(R.id.favorite_button).performClick()
        // The favourite is saved asynchronously, so the wait checks the server's set rather than
        // the UI.
        waitUntil(tiles) { server.favoritesOf("S-list").isNotEmpty() }
        assertEquals(setOf("2001"), server.favoritesOf("S-list"))

        // The favourites list it; its heart removes it, on the server too, and the list is left empty.
        val favorites = show(activity, FavoritesFragment()) { "OXFORD SHIRT" in it.texts() }
        assertTrue(favorites.texts().toString(), "OXFORD SHIRT" in favorites.texts())
        // The first row's badge icon is the heart that removes the favourite.
        favorites.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).findViewById<View>(R.id.badge_icon).performClick()
        val empty = favorites.findViewById<View>(R.id.empty_view)
        waitUntil(favorites) { empty.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(emptySet<String>(), server.favoritesOf("S-list"))
    }

    @Test
    fun aFavouriteMarkedOnTheProductPageShowsInTheFavourites() {
        // The product page's client comes from the app's locator, built for this test's server.
        object : AppLocator() {}.clear()
        EnvironmentManager(app).setEnvironment("Test", server.baseUrl())
        SessionStore(app).setSessionId("S-page")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()

        // done is always true, so the page is idled and laid out just once before the heart is
        // tapped.
        val page = show(activity, ProductDetailFragment().apply { arguments = bundleOf(ProductDetailFragment.ARG_PRODUCT_ID to "1001") }) { true }
        page.findViewById<View>(R.id.pdp_favorite).performClick()
        // Product 1001 is the linen shirt that the favourites list must then show.
        waitUntil(page) { server.favoritesOf("S-page").isNotEmpty() }
        assertEquals(setOf("1001"), server.favoritesOf("S-page"))

        val favorites = show(activity, FavoritesFragment()) { "LINEN BUTTON SHIRT" in it.texts() }
        assertTrue(favorites.texts().toString(), "LINEN BUTTON SHIRT" in favorites.texts())
    }
}
