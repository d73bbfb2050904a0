/*
 * Drives PromoCodesViewModel.startCheckout against AppStubServer, after setUp has started a
 * session with a bag, and waits for the state to settle. The view model is built lazily from
 * HomeUseCaseProvider and MyBagDependencies, so those are read only after setUp has wired them to
 * this server. The feature flag set turns on the instalment copy, so its state can be checked.
 * startCheckout polls state until it is neither null nor Loading.
 */
package promocodes

import app.HomeScreenWalk.Companion.setUpLocatorChain
import app.HomeScreenWalk.Companion.tearDownLocatorChain
import app.HomeScreenWalk.Companion.startSessionWithBag
import afterpay.AfterpayCopyUseCase
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.core.AppDependencies
import app.core.HomeUseCaseProvider
import app.core.MyBagDependencies
import com.valvirex.bronga.domain.home.buy.model.BagType
import com.valvirex.bronga.presentation.home.buy.checkout.model.AfterpayCopyStateParcelable
import featureflags.FakeFeatureFlags
import featureflags.FeatureFlagHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import promocodes.PromoCodesViewModel.CheckoutLaunchState

// Going from the bag to checkout: the session's checkout with what checkout opens with, from the
// stand-in backend; view model built from the locator as the bag holder does.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PromoCodesViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Each test instance gets its own server; setUp wires the locators to it and tearDown releases
     * them.
     */
    private val server = AppStubServer().start()

    @Before
    fun setUp() {
        setUpLocatorChain(app, server)
        startSessionWithBag(server)
    }

    @After
    fun tearDown() = tearDownLocatorChain(server)

    /**
     * lazy delays building until the first use in a test, after setUp. A plain initializer would
     * run before setUp and read providers that are not yet wired.
     */
    private val viewModel by lazy {
        PromoCodesViewModel(
            AfterpayCopyUseCase(FeatureFlagHelper(FakeFeatureFlags(setOf(AfterpayCopyUseCase.FLAG_AFTERPAY)))),
            HomeUseCaseProvider.getCheckoutUseCase,
            HomeUseCaseProvider.shippingInfoUseCase,
            HomeUseCaseProvider.billingInfoUseCase,
            HomeUseCaseProvider.getConversionListUseCase,
            HomeUseCaseProvider.getSavingCalculatorUseCase,
            MyBagDependencies.checkoutParcelableMapper,
            MyBagDependencies.bagTypeParcelableMapper,
            AppDependencies.provideNewRelicClient(),
            HomeUseCaseProvider.getCardMemberExclusiveItemsUseCase,
            HomeUseCaseProvider.upsUseCase(),
        )
    }

    private fun startCheckout(bagType: BagType): CheckoutLaunchState? {
        viewModel.startCheckout(bagType)
        // Waits up to 5 seconds, idling the main looper every 10 ms. On timeout it returns
        // whatever state holds, so the assertion shows it.
        val until = System.currentTimeMillis() + 5000
        while (viewModel.state.value.let { it == null || it is CheckoutLaunchState.Loading } && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return viewModel.state.value
    }

    @Test
    fun theBagsCheckoutOpensWithItsTotalAndAfterpayInstalments() {
        // 72.00 is the bag total the server is expected to report, which is checked below as 72.0.
        val bagType = BagType.ShipToAddress("$72.00", null)

        val ready = startCheckout(bagType)

        assertTrue(ready.toString(), ready is CheckoutLaunchState.Ready)
        ready as CheckoutLaunchState.Ready
        assertEquals(72.0, ready.checkout.checkout.orderSummary.total, 0.001)
        assertEquals(2, ready.checkout.checkout.cartItems!!.sumOf { it.quantity })
        assertEquals(bagType, ready.bagType.bagType)
        // The copy state carries 18.0, which is 72.00 divided by four.
        assertEquals(AfterpayCopyStateParcelable.AfterpayCopyBetweenThresholdParcelable(18.0), ready.afterpayCopyState)
    }

    @Test
    fun aCheckoutTheServerCannotReadEndsInItsError() {
        // With the server set unavailable, the checkout request cannot succeed, so the state
        // should end as Error instead of staying Loading.
        server.unavailable = true

        val state = startCheckout(BagType.Undefined)

        assertTrue(state.toString(), state is CheckoutLaunchState.Error)
    }
}
