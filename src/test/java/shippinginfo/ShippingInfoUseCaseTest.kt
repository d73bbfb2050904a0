/*
 * Runs the shipping and billing use cases that HomeUseCaseProvider hands out against
 * AppStubServer, with startSessionWithBag called before each test. setUp must point the locator
 * chain at this test's server before the session starts, and tearDown unhooks it. The tests check
 * three things: a chosen shipping method's price enters the total and stays chosen, a blank zip
 * fails locally with code 422, and the server refuses an expired card but accepts a current one.
 */
package shippinginfo

import app.HomeScreenWalk.Companion.setUpLocatorChain
import app.HomeScreenWalk.Companion.tearDownLocatorChain
import app.HomeScreenWalk.Companion.startSessionWithBag
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.core.HomeUseCaseProvider
import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.bronga.domain.home.buy.checkout.model.CheckoutCard
import com.valvirex.bronga.domain.home.buy.checkout.model.Person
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

// Where the checkout ships and how it is paid, through the use cases the locator hands out, against
// the stand-in backend's checkout of the session's bag.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShippingInfoUseCaseTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A new server for each test instance, so each test needs the locator chain pointed at it
     * before any use case is called.
     */
    private val server = AppStubServer().start()
    private val home = CheckoutAddress("Ana", "Ruiz", "12 Elm St", null, "Springfield", "IL", "62701", "5550100", id = "A1")

    @Before
    fun setUp() {
        // The locator chain keeps the API client of an earlier test's server until cleared.
        setUpLocatorChain(app, server)
        startSessionWithBag(server)
    }

    @After
    fun tearDown() = tearDownLocatorChain(server)

    @Test
    fun shippingToAnAddressByExpressAddsItsPriceToTheTotal() = runBlocking {
        // Finds the express method by name in the server's own catalog, so the expected total
        // follows whatever price the catalog gives it.
        val express = server.catalog["shippingMethods"].asJsonArray.map { it.asJsonObject }.first { it["name"].asString == "Express shipping" }

        val result = HomeUseCaseProvider.shippingInfoUseCase
            .updateShippingInfo(express["id"].asString, null, home, Person("Bo", "Ruiz", "5550199")).first()

        assertTrue(result.toString(), result is Success)
        val checkout = (result as Success).value
        // The total without shipping is 72.0 here, so an express price of, say, 8.5 would make the
        // expected total 80.5.
        assertEquals(72.0 + express["price"].asDouble, checkout.orderSummary.total, 0.001)
        // The method stays chosen for the session's checkout.
        val again = (HomeUseCaseProvider.getCheckoutUseCase.getCheckout().first() as Success).value
        assertEquals(checkout.orderSummary.total, again.orderSummary.total, 0.001)
    }

    @Test
    fun anIncompleteAddressFailsWithoutReachingTheServer() = runBlocking {
        // The request count taken before and after shows that the blank zip is rejected without
        // any call going out.
        val before = server.requestCount()
        val result = HomeUseCaseProvider.shippingInfoUseCase.updateShippingInfo(null, null, home.copy(zip = ""), null).first()

        assertTrue(result is Failure)
        // 422 is the error code the use case gives for the failed address check.
        assertEquals(422, (result as Failure).error.code)
        assertEquals(before, server.requestCount())
    }

    @Test
    fun anExpiredCardIsRefusedByTheServerAndAValidOneIsSet() = runBlocking {
        val billing = HomeUseCaseProvider.billingInfoUseCase
        // The vault turns the card number into a token, and both saves below reuse it, so only the
        // expiry differs between them.
        val tok = (HomeUseCaseProvider.creditCardVaultEntriesUseCase.getCreditCardVaultEntries("4242 4242 4242 4242").first() as Success).value.token
        val expired = billing.saveBillingInfo(CheckoutCard(tok, true, "**** 4242", "4242", "visa", "01/20"), home).first()
        assertTrue(expired is Failure)

        val saved = billing.saveBillingInfo(CheckoutCard(tok, true, "**** 4242", "4242", "visa", "12/39"), home).first()
        assertTrue(saved.toString(), saved is Success)
        // With no shipping method chosen in this test, saving billing info leaves the total at
        // 72.0.
        assertEquals(72.0, (saved as Success).value.orderSummary.total, 0.001)
    }
}
