package com.valvirex.bronga.presentation.home.browse.shop.featured

import android.app.Application
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.analytics4.EventTracker
import app.analytics4.TrackerRegistry
import app.core.AppLocator
import app.viewmodel2.FeaturedShopViewModelFactoryHolder
import com.valvirex.bronga.domain.home.browse.shop.featured.model.Discover
import com.valvirex.bronga.presentation.home.browse.shop.featured.model.FeaturedItem
import com.valvirex.bronga.presentation.home.browse.shop.featured.model.ProductListModel
import environment.EnvironmentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import viewmodels.SharedComponent

// The home feed as the holder builds its view model over the locator chain, against the stand-in
// backend's home entries and catalog.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeaturedShopViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: AppStubServer

    @Before
    fun setUp() {
        server = AppStubServer().start()
        AppLocator.setContextRef(app)
        TrackerRegistry.setEventTracker(EventTracker(app))
        EnvironmentManager(app).setEnvironment("Test", server.baseUrl())
        // The start sets up the personalization library before the home feed's view model is built.
        SharedComponent().getPersonalizationProvider()
    }

    @After
    fun tearDown() = server.stop()

    private fun <T> waitFor(read: () -> T?): T? {
        val until = System.currentTimeMillis() + 10000
        while (read() == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return read()
    }

    @Test
    fun theHomeFeedShowsTheServedTilesAndTheCarouselsProducts() {
        val viewModel = ViewModelProvider(ViewModelStore(), FeaturedShopViewModelFactoryHolder().viewModelFactory)[FeaturedShopViewModel::class.java]

        viewModel.loadFeaturedSection("") { _, _ -> }
        val feed = waitFor { viewModel.getProductListState().value }!!
        assertEquals("New arrivals", (feed[0] as Discover).name)
        val carousel = feed[1] as ProductListModel
        assertEquals("women-tops", carousel.discover.categoryId)
        val tops = server.catalog["products"].asJsonArray.map { it.asJsonObject }
            .filter { it["department"].asString == "women-tops" }.map { it["name"].asString }
        assertEquals(tops.toSet(), carousel.products.map { it.name }.toSet())
        assertEquals("Weekend sale", (feed[2] as Discover).name)

        viewModel.setFeaturedItemsWithFilter(feed) { }
        val rows = waitFor { viewModel.getFeaturedItemsState().value }!!
        assertEquals("hp_new_arrivals", (rows[0] as FeaturedItem.RemoteImageItem).id)
        val productRow = rows[1] as FeaturedItem.ProductCarouselItem
        assertEquals("Tops we love", productRow.carouselName)
        assertEquals(tops.toSet(), productRow.products.map { it.name }.toSet())
        assertTrue(rows[2] is FeaturedItem.FullWidthProductCarouselItem)
        assertEquals(FeaturedItem.BrowseByDepartmentItem, rows.last())
    }
}
