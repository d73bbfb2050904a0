/*
 * Exercises CancelItemsSharedViewModel directly against AppStubServer, without any screen. Each
 * test instance starts its own server, gets a client token and builds an OkHttp client and a
 * Retrofit that send it as a bearer token; @After stops the server. The test places a two-line
 * order over HTTP, reads it through the purchase-history interactor, loads it into the view model,
 * cancels one line and reads the order back. It then cancels against an unknown order number to
 * check the error path. Main-looper idling plus short sleeps wait for the view model to post its
 * results.
 */
package com.valvirex.bronga.presentation.home.profile.account.myorders.cancel

import app.clientToken
import app.bearerClient
import app.bearerRetrofit
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.core.AppDependencies
import app.core.AppLocator
import cancelmapper.CancelItemMapper
import com.valvirex.bronga.domain.home.profile.account.myorders.model.MyOrderDetails
import com.valvirex.bronga.framework.profile.account.ProfileFeatureFlagsHelperImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import localtoken.LocalAccessTokenUseCase
import myorders.mapping.MyOrderDetailsParcelableMapper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import orders.OrdersAnalytics
import orders.PurchaseHistoryFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Success
import token.LocalAccessTokenRepository
import java.lang.reflect.Proxy

// Cancelling a line of an order placed on the stand-in: the order read back has that line cancelled.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CancelItemsSharedViewModelTest {
    /**
     * JUnit 4 makes a new instance for each test, so each test gets its own started server and
     * token.
     */
    private val server = AppStubServer().start()
    private val token: String = server.clientToken()
    private val client = bearerClient(token)
    private val retrofit = server.bearerRetrofit(token)

    @After
    fun stop() = server.stop()

    /**
     * POSTs JSON with the bearer client and returns the body text; use closes the response, and !!
     * fails the test if there is no body.
     */
    private fun post(path: String, json: String) = client.newCall(Request.Builder().url(server.baseUrl() + path)
        .post(json.toRequestBody("application/json".toMediaType())).build()).execute().use { it.body!!.string() }

    /** Every tracking call is accepted and ignored. */
    private val noAnalytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OrdersAnalytics::class.java)) { _, _, _ -> null } as OrdersAnalytics

    @Test
    fun cancellingALineCancelsItOnTheServer() {
        post("ux/mobile/v1/bag/items", """{"productId":"1001","size":"S","quantity":1}""")
        post("ux/mobile/v1/bag/items", """{"productId":"1002","size":"M","quantity":1}""")
        app.readyCheckout(client, server.baseUrl())
        val orderNumber = Regex("\"orderNumber\":\"([^\"]+)\"").find(post("ux/mobile/v2/orders", """{"orderDeviceId":"device-1"}"""))!!.groupValues[1]
        // The same interactor feeds the view model and the reads that check the server.
        val interactor = PurchaseHistoryFragment.interactor(retrofit)
        // Takes the first emission of the details flow; the cast to Success fails the test if the
        // read returned anything else.
        fun details(): MyOrderDetails = runBlocking { (interactor.getOrderDetails(orderNumber, "ONLINE").first() as Success).value }

        // AppLocator gets the application context before the view model's dependencies are built.
        AppLocator.setContextRef(ApplicationProvider.getApplicationContext<Application>())
        val tokens = object : LocalAccessTokenRepository {
            override fun getAccessToken() = token
            override fun getRefreshToken(): String? = null
        }
        val parcelableMapper = MyOrderDetailsParcelableMapper()
        // Feature flags come from the helper AppDependencies provides, analytics from the no-op
        // proxy above.
        val viewModel = CancelItemsSharedViewModel(parcelableMapper, CancelItemMapper(), interactor, noAnalytics,
            LocalAccessTokenUseCase(tokens), ProfileFeatureFlagsHelperImpl(AppDependencies.provideFeatureFlagHelper()))
        val order = details()
        // The order goes in as a parcelable, built by the same mapper instance the view model was
        // given.
        viewModel.loadOrderDetails(parcelableMapper.toParcelable(order))
        // Read right after loadOrderDetails: !! fails the test unless the rows were set by the
        // time it returned, and they must come one per line, in order.
        val rows = viewModel.getCancelItemsEvents().value!!
        assertEquals(listOf("1001", "1002"), rows.map { it.productId })

        // The row is changed in place, selected and given a reason, before it is handed to
        // startCancellation.
        val chosen = rows.first { it.productId == "1002" }.apply { isSelected = true; reasonForCancellation = "Ordered by mistake" }
        viewModel.startCancellation("Ordered by mistake", listOf(chosen))
        // cancelOrder needs the window limit, so a missing one fails here rather than as a null
        // pointer below.
        assertNotNull(order.cancellationWindowLimit)
        viewModel.cancelOrder(order.cancellationWindowLimit!!, orderNumber, order.etag.orEmpty())
        // Up to 200 rounds of idling plus 20 ms, about 4 s, waiting for either a completion or an
        // error to be posted.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.getCompletedEvents().value != null || viewModel.errorLiveData.value != null) break
            Thread.sleep(20)
        }
        // No error means the server accepted the cancellation.
        assertEquals(null, viewModel.errorLiveData.value)

        val after = details()
        // Only 1001 is still cancellable, while the order as a whole is still PLACED.
        assertEquals(listOf("1001"), after.cancellableItems().map { it.product.id })
        assertEquals("PLACED", after.status)

        // A cancellation the server refuses shows its error and takes the loader down.
        viewModel.cancelOrder(order.cancellationWindowLimit!!, "no-such-order", order.etag.orEmpty())
        // Only the error is awaited here, because the completion event may still hold the value
        // from the first cancellation.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.errorLiveData.value != null) break
            Thread.sleep(20)
        }
        assertNotNull(viewModel.errorLiveData.value)
        // After the failure the loading state is false, not left true.
        assertEquals(false, viewModel.getLoadingEvents().value)
    }
}
