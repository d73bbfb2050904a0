/*
 * Runs FeaturedPromoViewModel over its repository chain against AppStubServer. loadFeaturedPromo
 * goes through FeaturedUseCase, FeaturedRepositoryImpl and AmsRepository to the stub, and
 * DiscoverMapper shapes the answer. The result is read from getPeldeTo. One test checks the names
 * and fields of the entries served. The other marks the server unavailable and expects no value.
 */
package app.home.featured2

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.ams.AmsRepository
import app.ams.AmsService
import discovermapper.DiscoverMapper
import environment.EnvironmentManager
import featured.FeaturedRepositoryImpl
import featured.FeaturedUseCase
import network.AppRetrofits
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import query.params.QueryParamParser

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeaturedPromoViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = AppStubServer().start()
    /**
     * The environment points at the stub's base URL before the Retrofit is built, so AmsService
     * calls reach the stub.
     */
    private val ams = AppRetrofits(EnvironmentManager(app).apply { setEnvironment("Test", server.baseUrl()) })
        .retrofit().create(AmsService::class.java)
    private val viewModel = FeaturedPromoViewModel(
        FeaturedUseCase(FeaturedRepositoryImpl(AmsRepository(ams, "android", "gp", QueryParamParser()))),
        DiscoverMapper(),
    )

    @After
    fun tearDown() = server.stop()

    /**
     * Polls for up to 5 seconds, draining the main looper every 10 ms, and stops as soon as a
     * value is posted. When nothing is ever posted, as in the failure test, it waits out the full
     * 5 seconds.
     */
    private fun load() {
        viewModel.loadFeaturedPromo()
        val until = System.currentTimeMillis() + 5000
        while (viewModel.getPeldeTo().value == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theHomeFeedShowsThePromoDrawerFromTheServer() {
        load()
        val drawer = viewModel.getPeldeTo().value!!
        // The entries keep the server's order.
        assertEquals(listOf("Ten off", "White space", "Big order"), drawer.map { it.name })
        assertEquals("10% off your order", drawer[0].accessibilityAltText)
        // single() requires exactly one dimension on the first entry; its height must be 500.
        assertEquals(500, drawer[0].dimensions!!.single().height)
    }

    @Test
    fun aFailedFeedPublishesNothing() {
        // Set before load, so the one request fails.
        server.unavailable = true
        load()
        assertNull(viewModel.getPeldeTo().value)
    }
}
