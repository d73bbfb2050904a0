/*
 * Runs the checkout that a local AppStubServer builds for a real session through
 * CheckoutDataSourceImpl and CheckoutDataMapper. It then tests the mapper's rules on hand-built
 * CheckoutResponse values. Further tests cover CartItemDataMapper's quantity cap, TextFormatter's
 * phone format, CheckoutAddressMapper's phone field and ShippingInfoUPSMapper. setUp points the
 * Test environment at each test's server before AppContainer's Retrofit is requested.
 */
package checkoutmapper

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.analytics4.EventTracker
import app.analytics4.TrackerRegistry
import app.core.AppLocator
import app.data.mapper.CartItemDataMapper
import app.checkout.mapping.CheckoutAddressMapper
import app.image.TextFormatter
import checkout.chooser.ShippingInfoUPSMapper
import checkoutapi.CheckoutApi
import checkoutapi.CheckoutDataSourceImpl
import com.valvirex.bronga.config.AppContainer
import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse.AppliedGiftCard
import com.valvirex.bronga.data.home.buy.checkout.model.CheckoutResponse.CheckoutLine
import com.valvirex.bronga.domain.home.buy.checkout.model.DeliveryInfo
import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FormAddress
import environment.EnvironmentManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.Success

// The checkout summary the stand-in backend serves, through the checkout data source and the
// checkout mappers, and the mappers' own rules.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckoutMappersTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: AppStubServer
    private val http = OkHttpClient()
    /**
     * One mapper is shared by all tests; it is given the CartItemDataMapper it uses for cart
     * lines.
     */
    private val mapper = CheckoutDataMapper(CartItemDataMapper())

    @Before
    fun setUp() {
        server = AppStubServer().start()
        AppLocator.setContextRef(app)
        // The app's start registers the monitoring tracker that the data source reports calls through.
        TrackerRegistry.setEventTracker(EventTracker(app))
        // Names the environment Test and gives it this test's server as its base URL.
        EnvironmentManager(app).setEnvironment("Test", server.baseUrl())
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Posts JSON to the server, adding X-Session-Id only when session is non-null, and parses the
     * reply; a reply with no body throws through !!.
     */
    private fun post(path: String, json: String, session: String? = null): JSONObject {
        val request = Request.Builder().url(server.baseUrl() + path)
            .post(json.toRequestBody("application/json".toMediaType()))
            .apply { session?.let { header("X-Session-Id", it) } }.build()
        return http.newCall(request).execute().use { JSONObject(it.body!!.string()) }
    }

    @Test
    fun servedCheckoutMapsToLinesAndTotals() {
        val session = post("sessions", "{}").getString("sessionId")
        val product = server.catalog["products"].asJsonArray[0].asJsonObject
        // Takes the first size with stock above zero, so the single unit is accepted.
        val size = product["inventory"].asJsonObject.entrySet().first { it.value.asInt > 0 }.key
        post("ux/mobile/v1/bag/items", """{"productId":"${product["id"].asString}","size":"$size","quantity":1}""", session)
        // Applies code SAVE10 to this session; the asserts below expect ten percent off the
        // subtotal.
        post("ux/mobile/v1/checkout/promotions", """{"code":"SAVE10"}""", session)

        // The API comes from the app's container, so the call passes through the app's own
        // Retrofit setup and the environment set above.
        val api = AppContainer.getInstance(app).retrofit().create(CheckoutApi::class.java)
        val response = (CheckoutDataSourceImpl(api).getCheckout(mapOf("X-Session-Id" to session)) as Success).value
        val checkout = mapper.map(response)

        val line = checkout.cartItems!!.single()
        assertEquals(product["id"].asString, line.product.id)
        assertEquals(size, line.sku.size)
        assertEquals(product["price"].asDouble, line.product.listPrice, 0.0)
        assertEquals(response.subtotal, checkout.orderSummary.subTotal, 0.0)
        // With a subtotal of 50.0, the savings are 5.0 and one promo is counted.
        assertEquals(response.subtotal * 0.10, checkout.orderSummary.savings, 0.01)
        assertEquals(1, checkout.orderSummary.savingsSummary.promoCount)
        // Subtotal minus discount is compared within 0.006, just over half a cent.
        assertEquals(response.subtotal - response.discount, checkout.orderSummary.subTotalAfterSavings, 0.006)
        // No gift card is applied here, so the flag stays false.
        assertFalse(checkout.giftCardCoversOrderPayment)
    }

    @Test
    fun giftCardsCoverTheOrderOnlyWhenNothingIsLeftToPay() {
        // A 40.0 gift card on a 40.0 subtotal leaves a total of 0.0, so the card covers payment. A
        // 15.0 card leaves 25.0 to pay, so it does not.
        val covered = CheckoutResponse(subtotal = 40.0, giftCards = listOf(AppliedGiftCard("GC1", "1111", 40.0)), total = 0.0)
        val partly = covered.copy(giftCards = listOf(AppliedGiftCard("GC1", "1111", 15.0)), total = 25.0)
        assertTrue(mapper.map(covered).giftCardCoversOrderPayment)
        assertFalse(mapper.map(partly).giftCardCoversOrderPayment)
        // With no gift card and a zero total the flag is still false, so covering needs a gift
        // card as well as nothing left to pay.
        assertFalse(mapper.map(CheckoutResponse(subtotal = 0.0, total = 0.0)).giftCardCoversOrderPayment)
        assertEquals(15.0, mapper.map(partly).orderSummary.giftCards, 0.0)
        // Shipping is paid before gift cards.
        val shipped = mapper.map(partly.copy(shipping = 15.0, total = 40.0)).orderSummary
        assertEquals(15.0, shipped.shipping, 0.0)
        // Adding 15.0 shipping to the 40.0 subtotal gives 55.0 before gift cards, and the 15.0
        // card then leaves the 40.0 total.
        assertEquals(55.0, shipped.subtotalBeforeGiftCards, 0.0)
        // A code that saves nothing (its minimum not met) takes no part.
        assertEquals(0, mapper.map(CheckoutResponse(subtotal = 20.0, promoCodes = listOf("BIG25"), total = 20.0)).orderSummary.savingsSummary.promoCount)
    }

    @Test
    fun linesAreCappedByStockButNeverBelowWhatTheyHold() {
        val lines = CartItemDataMapper()
        // With no stock figure the cap is 10. With 2 available it is 2. Holding 3 with only 1
        // available still gives 3, because the cap never drops below what the line holds.
        assertEquals(10, lines.map(CheckoutLine("1", 1, 5.0)).maxAllowedQuantity)
        assertEquals(2, lines.map(CheckoutLine("1", 1, 5.0, available = 2)).maxAllowedQuantity)
        assertEquals(3, lines.map(CheckoutLine("1", 3, 5.0, available = 1)).maxAllowedQuantity)
        // The product's list price is taken from the line's price.
        assertEquals(5.0, lines.map(CheckoutLine("1", 1, 5.0)).product.listPrice, 0.0)
    }

    @Test
    fun phoneNumbersFormatOnlyWhenTheyAreUsNumbers() {
        // Dots, spaces and a +1 prefix all reduce to ten digits and format as (555) 123-4567. Five
        // digits are not a US number, so they come back only trimmed.
        assertEquals("(555) 123-4567", TextFormatter.formatPhoneNumber("555.123.4567"))
        assertEquals("(555) 123-4567", TextFormatter.formatPhoneNumber("+1 555 123 4567"))
        assertEquals("12345", TextFormatter.formatPhoneNumber(" 12345 "))
        val form = FormAddress(firstName = "Ada", lastName = "Byron", addressLine1 = "1 Main St", city = "Springfield",
            state = "IL", zipCode = "62701", dayPhone = "555-123-4567")
        // The address mapper applies the same formatting to dayPhone.
        assertEquals("(555) 123-4567", CheckoutAddressMapper().toCheckoutAddress(form).phone)
    }

    @Test
    fun upsShippingInfoTakesTheDeliveryAddressAndSpeed() {
        // Only first name, state and postal code are set. The state becomes the region, and the
        // missing last name maps to an empty string.
        val info = DeliveryInfo(DeliveryInfo.DeliveryAddress(firstName = "Ada", state = "IL", postalCode = "62701"), "UPS2")
        val mapped = ShippingInfoUPSMapper().mapShippingInfo(info)
        assertEquals("IL", mapped.address.region)
        assertEquals("62701", mapped.address.postalCode)
        assertEquals("", mapped.address.lastname)
        assertEquals("UPS2", mapped.shippingMethod.shippingMethodId)
        // Null delivery info still maps to an object, with an empty shipping method id.
        assertEquals("", ShippingInfoUPSMapper().mapShippingInfo(null).shippingMethod.shippingMethodId)
    }
}
