/*
 * Drives the product availability service end to end under Robolectric. A local server is started,
 * the environment manager is pointed at its base URL, and the Retrofit instance built from that
 * manager backs the data source, repository and service chain. Each availabilityAt call builds a
 * fresh chain bound to one store id with fixed "US" and "GP" arguments, so comparing stores means
 * building several chains.
 */
package com.valvirex.bronga.framework.home.browse.search.productavailability

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import environment.EnvironmentManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.AppRetrofits
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import product.availability.ProductAvailabilityService as AvailabilityService
import productavailability.ProductAvailabilityRepository
import result.Failure
import result.Success

// Whether a scanned product is stocked at the shopper's store, asked of the stand-in's barcode lookup.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductAvailabilityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = AppStubServer().start()
    /**
     * setEnvironment runs inside apply, before retrofit() is called on the same manager.
     */
    private val retrofit = AppRetrofits(EnvironmentManager(app).apply { setEnvironment("Test", server.baseUrl()) }).retrofit()

    @After
    fun tearDown() = server.stop()

    private fun availabilityAt(storeId: String) = AvailabilityService(ProductAvailabilityRepository(
        ProductAvailabilityDataSourceImpl(retrofit.create(ProductAvailabilityService::class.java), storeId, "US", "GP")))

    @Test
    fun `a product is available at a store that stocks it and not at one that doesn't`() = runBlocking {
        // first() takes the first emission of the returned Flow; the same product id "1001" is
        // asked of three stores.
        val stocked = availabilityAt("101").fetchProductAvailability("1001").first()
        assertTrue((stocked as Success).value.available)
        assertEquals("Riverside", stocked.value.store?.name)

        val notStocked = availabilityAt("103").fetchProductAvailability("1001").first()
        assertEquals(false, (notStocked as Success).value.available)

        // An unknown store id gives a Failure, not a Success with available false.
        assertTrue(availabilityAt("999").fetchProductAvailability("1001").first() is Failure)
    }
}
