/*
 * Builds ProductRecommendationsApi the way the app's locator chain does and calls its cart, home
 * and custom recommendation methods against a local AppStubServer. setUpLocatorChain runs after
 * the server starts because it needs the server's address. Every test goes through api(), which
 * starts a session and waits for it before creating the service, so recommendation calls run with
 * that session in place.
 */
package app.recommendations2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.HomeScreenWalk.Companion.setUpLocatorChain
import app.core.AppDependencies
import app.product.remote.RecommendationService
import com.valvirex.bronga.config.AppContainer
import domain.UniqueIdentifierProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.Failure
import result.Success

// Recommendations as ServiceLocator builds them (recommendation retrofit, the app's session
// manager), against the stand-in's recommendation engine.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductRecommendationsApiTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: AppStubServer

    @Before
    fun setUp() {
        server = AppStubServer().start()
        // As the app's start does: the session call's client reports through the event tracker.
        setUpLocatorChain(app, server)
    }

    @After
    fun tearDown() = server.stop()

    private fun api(): ProductRecommendationsApi {
        // The session is started and its first emission awaited before the API is built around the
        // same manager.
        val sessions = AppDependencies.provideSessionServiceManager()
        runBlocking { sessions.startSession().first() }
        val service = AppContainer.getInstance(app).recommendationRetrofit().create(RecommendationService::class.java)
        val device = object : UniqueIdentifierProvider { override fun getUniqueIdentifier() = "device-1" }
        return ProductRecommendationsApi(service, sessions, device, "br")
    }

    @Test
    fun cartRecommendationsFillEachBrandSchemeWithoutTheBagItem() {
        // The cart call takes the customer id and the bag item "1001". The result must hold one
        // non-empty scheme without that item, on page APPCART.
        val result = api().getCartRecommendations("c-1", "1001")

        val schemes = (result as Success).value.resonance.schemes
        assertEquals(listOf("bremptycart1_rr"), schemes.map { it.scheme })
        assertTrue(schemes[0].items.isNotEmpty())
        assertFalse(schemes[0].items.any { it.id == "1001" })
        assertEquals("APPCART", result.value.resonance.pageid)
    }

    @Test
    fun homeCallKeepsItsOwnPageWhateverTheCallerPasses() {
        // The caller's "url" is ignored, since the page stays APPHOME. Its "scheme" value is split
        // on ";" into two schemes.
        val result = api().getHomeRecommendations(mapOf("url" to "ELSEWHERE", "scheme" to "a_rr;b_rr"), "c-1")

        val resonance = (result as Success).value.resonance
        assertEquals("APPHOME", resonance.pageid)
        assertEquals(listOf("a_rr", "b_rr"), resonance.schemes.map { it.scheme })
    }

    @Test
    fun customCallerParamsOverrideTheBaseOnes() {
        // Passing output=xml makes the call end in Failure. That shows the caller's value replaced
        // the base one, rather than the other way round.
        val result = api().getCustomRecommendations(mapOf("output" to "xml"), "c-1")

        assertTrue(result is Failure)
    }
}
