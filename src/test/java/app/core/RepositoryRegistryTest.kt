package app.core

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.analytics4.EventTracker
import app.analytics4.TrackerRegistry
import environment.EnvironmentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.bag.factories.CheckoutReviewViewModelFactory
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

// The bag repository as the locator chain builds it (ServiceLocator's data sources, MapperLocator's
// mapper, the app's session headers), against the stand-in backend's bag.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoryRegistryTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: AppStubServer

    @Before
    fun setUp() {
        server = AppStubServer().start()
        // The locator chain keeps the API client of an earlier test's server until cleared.
        CheckoutReviewViewModelFactory().clear()
        AppLocator.setContextRef(app)
        TrackerRegistry.setEventTracker(EventTracker(app))
        EnvironmentManager(app).setEnvironment("Test", server.baseUrl())
    }

    @After
    fun tearDown() {
        CheckoutReviewViewModelFactory().clear()
        AppDependencies.clear()
        server.stop()
    }

    @Test
    fun theRegistrysCartRepositoryAddsUpdatesAndRemovesInTheSessionsBag() = runBlocking {
        AppDependencies.provideSessionServiceManager().startSession().first()
        val product = server.catalog["products"].asJsonArray[0].asJsonObject
        val id = product["id"].asString
        val size = product["inventory"].asJsonObject.entrySet().first { it.value.asInt > 1 }.key
        val bag = RepositoryRegistry.cartRepository

        val added = withContext(Dispatchers.IO) { bag.addItem(id, size, 1) }
        assertTrue(added.toString(), (added as Success).value.item(id) != null)
        assertEquals(2, (bag.updateQuantity(id, 2) as Success).value.itemCount)
        // The same bag read back through the same repository.
        assertEquals(2, (bag.getCart() as Success).value.itemCount)
        assertTrue((bag.removeItem(id) as Success).value.isEmpty)
        // Removing what is no longer in the bag is the server's 404, not an empty bag.
        assertTrue(bag.removeItem(id) is Failure)
    }
}
