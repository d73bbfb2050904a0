/*
 * Drives ProductDetailViewModel against a stub HTTP server through the real use case, repository,
 * mapper, favorites source and add-to-cart API, so each assertion reads what the view model
 * derived from served JSON. Each test instance starts its own server and opens a session on it
 * over plain OkHttp before the view model is built. Tests call start with a product id and poll
 * awaitUntil until the LiveData they read is filled. They then act through selectSize, addToBag or
 * toggleFavorite and check the view model's values and, where the action is remote, the server's
 * own record.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.pdp.ProductDetailUseCase
import app.prefs.PreviewInventoryAwarePreferences
import app.product.remote.ProductDetailService
import app.productdetail.ProductDetailMapper
import app.productoptions.ProductOptionsAdapter2.OptionState
import app.recommendation.ProductDetailFeatureFlags
import cartapi.AddToCartApi
import com.google.gson.JsonParser
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductDetailState
import environment.EnvironmentManager
import favorites.FavoritesService
import favorites.service.FavoritesDataSourceImpl
import featureflags.FakeFeatureFlags
import featureflags.FeatureFlagHelper
import network.AppRetrofits
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import product.data.PixleeProductDetailRemoteSource
import product.data.ProductDetailRepositoryImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductDetailViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * JUnit builds a new instance for every test method, so each test gets a freshly started
     * server, which tearDown stops.
     */
    private val server = AppStubServer().start()
    /**
     * The environment is pointed at the server's base URL before retrofit() is called, so the
     * services newViewModel creates from this client send their requests to this server.
     */
    private val retrofit = AppRetrofits(EnvironmentManager(context).apply { setEnvironment("Test", server.baseUrl()) }).retrofit()
    /**
     * Opened synchronously while the instance is built: an empty JSON object is posted to the
     * sessions path, and the body must be JSON holding a string sessionId. The same id goes into
     * the view model's headers and into the direct bag read of the second test, so both see one
     * cart.
     */
    private val sessionId = JsonParser.parseString(OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "sessions")
        .post("{}".toRequestBody("application/json".toMediaType())).build()).execute().body!!.string())
        .asJsonObject["sessionId"].asString

    /**
     * Fixed flags for the mapper: the new page and sold-out handling are on, drop-ship is off,
     * there is no shipping copy and the brand is GP.
     */
    private val noFlags = object : ProductDetailFeatureFlags {
        override fun getShippingAndReturns(isDropShip: Boolean): String? = null
        override fun isDropshipEnabled() = false
        override fun isNewPdpEnabled() = true
        override fun isSoldOutEnabled() = true
        override fun getBrandName(): String? = "GP"
    }

    /**
     * Kotlin runs property initializers top to bottom, so this must stay below retrofit, sessionId
     * and noFlags, which newViewModel reads.
     */
    private val viewModel = newViewModel()

    /**
     * Builds a view model from real collaborators only. The favorites account is always C-1, which
     * the favourite test reads back from the server, and every request carries the session id
     * header.
     */
    private fun newViewModel() = ProductDetailViewModel(
        productDetailUseCase = ProductDetailUseCase(ProductDetailRepositoryImpl(PixleeProductDetailRemoteSource(
            retrofit.create(ProductDetailService::class.java), FeatureFlagHelper(FakeFeatureFlags()),
            PreviewInventoryAwarePreferences(context)))),
        productDetailMapper = ProductDetailMapper(),
        mapperOptions = noFlags,
        favoritesSource = FavoritesDataSourceImpl(retrofit.create(FavoritesService::class.java)),
        addToCartApi = retrofit.create(AddToCartApi::class.java),
        brandCode = "GP",
        favoritesAccountId = { "C-1" },
        sessionHeaders = { mapOf("X-Session-Id" to sessionId) }
    )

    @After
    fun tearDown() = server.stop()

    /**
     * Checks the condition first, so a condition that is already true returns at once. Otherwise
     * each pass runs the main looper's queued tasks, where LiveData updates land, then sleeps 10
     * ms so background calls can finish. After 30 seconds, check throws IllegalStateException with
     * the message timed out.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun `the page shows the product the stand-in serves, with its colors, sizes and sale price`() {
        viewModel.start("1001")
        // Both values are awaited, because the style number may be published after the product.
        awaitUntil { viewModel.product.value != null && viewModel.styleNumber.value != null }

        assertEquals("Linen Button Shirt", viewModel.product.value!!.name)
        assertEquals(listOf("White", "Sage"), viewModel.colorOptions.value!!.map { it.label })
        assertEquals(listOf("XS", "S", "M", "L"), viewModel.sizeOptions.value!!.map { it.id })
        // M is expected out of stock before any size is chosen.
        assertEquals(OptionState.OUT_OF_STOCK, viewModel.sizeOptions.value!!.first { it.id == "M" }.state)
        assertEquals(44.25, viewModel.selection.value!!.currentPrice!!, 0.001)
        assertTrue(viewModel.selection.value!!.isOnSale)
        assertEquals("S1001", viewModel.styleNumber.value)
    }

    @Test
    fun `choosing a size changes the price and stock shown, and only an in-stock size goes to the bag`() {
        viewModel.start("2001")
        awaitUntil { viewModel.product.value != null }

        viewModel.selectSize("L")
        // Asserted straight after the call, so selectSize must update selection without waiting on
        // the network. The price follows the chosen size: 69.50 for L and 74.50 for XL.
        assertEquals(69.50, viewModel.selection.value!!.currentPrice!!, 0.001)
        viewModel.selectSize("XL")
        assertEquals(74.50, viewModel.selection.value!!.currentPrice!!, 0.001)
        assertEquals(OptionState.SELECTED, viewModel.sizeOptions.value!!.first { it.id == "XL" }.state)

        viewModel.addToBag()
        awaitUntil { viewModel.state.value is ProductDetailState.OnAddedToBag }
        // The bag is read directly with the same session header the view model sent, so it shows
        // the line just added. 74.50 is matched as 74.5, the JSON number text without the trailing
        // zero, and the bag body is the failure message.
        val bag = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "ux/mobile/v1/bag")
            .header("X-Session-Id", sessionId).build()).execute().body!!.string()
        assertTrue(bag, bag.contains("74.5"))

        // A second view model on the shirt, where M is out of stock: choosing M selects it but
        // leaves the selection not in stock.
        val shirt = newViewModel()
        shirt.start("1001")
        awaitUntil { shirt.product.value != null }
        shirt.selectSize("M")
        assertFalse(shirt.selection.value!!.isInStock)
        assertEquals(OptionState.SELECTED_OUT_OF_STOCK, shirt.sizeOptions.value!!.first { it.id == "M" }.state)
    }

    @Test
    fun `the favourite toggles on the server`() {
        viewModel.start("1003")
        // styleNumber is awaited as well before the first toggle.
        awaitUntil { viewModel.product.value != null && viewModel.styleNumber.value != null }
        assertFalse(viewModel.isFavorite.value!!)

        viewModel.toggleFavorite()
        awaitUntil { viewModel.isFavorite.value == true }
        // favoritesOf reads the server's own set for account C-1, so this proves the toggle
        // reached the server and did not only change the LiveData.
        assertEquals(setOf("1003"), server.favoritesOf("C-1"))

        viewModel.toggleFavorite()
        awaitUntil { viewModel.isFavorite.value == false }
        assertEquals(emptySet<String>(), server.favoritesOf("C-1"))
    }
}
