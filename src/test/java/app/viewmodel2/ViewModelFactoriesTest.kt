/*
 * Builds the photo view model through the factory from ViewModelFactories, connects it to a use
 * case whose service calls AppStubServer at the Test environment address, and checks the cards it
 * publishes. Loading is asynchronous, so the test runs the main looper until the live data posts a
 * list or ten seconds pass. tearDown clears the factory registry and AppDependencies and stops the
 * server, so the next test starts from a fresh setup.
 */
package app.viewmodel2

import android.app.Application
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.analytics.ProductDetailViewModel
import app.core.AppDependencies
import app.pdp.PixleeProductUseCase
import app.product.remote.PixleeService
import environment.EnvironmentManager
import mapper.PixleeDataMapper
import network.AppRetrofits
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pixlee.PixleeCardModel
import product.data.PixleeProductRemoteSource
import product.data.PixleeProductRepositoryImpl

// The product page's photo view model, made by the first commit's ViewModelFactories, shows a style's shopper photos as cards.
@RunWith(RobolectricTestRunner::class)
class ViewModelFactoriesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * JUnit creates a new instance for each test method, so each test starts its own server here.
     */
    private val server = AppStubServer().start()

    @After
    fun tearDown() {
        ViewModelFactories().clear()
        AppDependencies.clear()
        server.stop()
    }

    @Test
    fun aStylesShopperPhotosBecomeCards() {
        val environment = EnvironmentManager(app).apply { setEnvironment("Test", server.baseUrl()) }
        // An anonymous store owner gives the provider a ViewModelStore that belongs to this test
        // alone.
        val owner = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
        val viewModel = ViewModelProvider(owner, ViewModelFactories().getFactory())[ProductDetailViewModel::class.java]
        val service = AppRetrofits(environment).retrofit().create(PixleeService::class.java)
        viewModel.setPixleeStyle("S1001", PixleeProductUseCase(PixleeProductRepositoryImpl(PixleeProductRemoteSource(service), PixleeDataMapper(), environment)))
        var cards: List<PixleeCardModel>? = null
        // The observer keeps the first list the live data delivers; cards stays null until then.
        viewModel.styleListLiveData.observeForever { cards = it }

        viewModel.loadPixleeProduct()
        val deadline = System.currentTimeMillis() + 10_000
        // Each pass runs queued main-thread work and then sleeps 20 ms so the background request
        // can finish; if the deadline passes, cards is still null and cards!! below throws.
        while (cards == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // The photo with no image is left out; the others keep the album's order.
        assertEquals(listOf("Beach day" to "/images/px1-medium.jpg", "Brunch" to "/images/px3-thumb.jpg"), cards!!.map { it.caption to it.imageUrl })
    }
}
