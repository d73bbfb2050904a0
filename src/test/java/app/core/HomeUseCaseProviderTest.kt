package app.core

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.analytics4.EventTracker
import app.analytics4.TrackerRegistry
import com.valvirex.bronga.domain.home.shared.buy.model.AddToCartBody
import environment.EnvironmentManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.Failure
import result.Success

// The bag's use cases as the locator chain hands them out (app container retrofit, the app's
// session manager for the bag headers), against the stand-in backend's bag.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeUseCaseProviderTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: AppStubServer

    @Before
    fun setUp() {
        server = AppStubServer().start()
        // The app's start finds the locator empty; an earlier class's app container would name its own server.
        object : AppLocator() {}.clear()
        AppLocator.setContextRef(app)
        TrackerRegistry.setEventTracker(EventTracker(app))
        EnvironmentManager(app).setEnvironment("Test", server.baseUrl())
    }

    @After
    fun tearDown() {
        object : AppLocator() {}.clear()
        server.stop()
    }

    @Test
    fun anItemAddedThroughTheLocatorIsInTheSessionsBagOnly() = runBlocking {
        AppDependencies.provideSessionServiceManager().startSession().first()
        val product = server.catalog["products"].asJsonArray[0].asJsonObject
        val size = product["inventory"].asJsonObject.entrySet().first { it.value.asInt > 0 }.key

        val added = HomeUseCaseProvider.modifyCartItemUseCase.addItem(AddToCartBody(product["id"].asString, size, 2), "bag").first()
        assertTrue(added.toString(), added is Success)

        // A new use case instance reads the same bag, because the session's headers name it.
        val cart = (HomeUseCaseProvider.modifyCartItemUseCase.getCart("bag").first() as Success).value
        assertEquals(2, cart.itemCount)

        // Headers naming a session the server never started get no bag.
        AppDependencies.provideSessionServiceManager().setSessionId("never-started")
        assertTrue(HomeUseCaseProvider.modifyCartItemUseCase.getCart("bag").first() is Failure)
    }
}
