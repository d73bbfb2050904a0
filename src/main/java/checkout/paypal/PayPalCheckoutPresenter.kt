/*
 * Drives a Braintree PayPal checkout for an activity that is held weakly, and passes checkout
 * analytics events on to a CheckoutAnalytics wrapper. collectDeviceData has to run first, because
 * it creates the BraintreeClient and PayPalClient that requestPayPalCheckout and
 * requestPayPalNonce later read. It also reports device data once the Braintree configuration
 * loads. requestPayPalCheckout resets tracking and starts tokenizing with a request built from the
 * bag. requestPayPalNonce then turns the delivered browser switch result into a PayPalResult.
 * Which return URL the client gets depends on isHomeBagFlow.
 */
package checkout.paypal

import address.PayPalPostalAddressMapper
import analytics.AnalyticsService
import androidx.appcompat.app.AppCompatActivity
import com.braintreepayments.api.PayPalAccountNonce
import com.braintreepayments.api.PayPalCheckoutRequest
import com.braintreepayments.api.PostalAddress
import com.braintreepayments.api.Configuration
import com.braintreepayments.api.DataCollector
import com.braintreepayments.api.PayPalClient
import com.braze.Braze
import com.valvirex.bronga.domain.home.buy.cart.BagSellerType
import com.valvirex.bronga.domain.home.buy.checkout.model.Address
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.domain.home.buy.checkout.review.model.CheckoutPlaceOrder
import com.valvirex.bronga.domain.home.buy.model.BagType
import com.valvirex.bronga.domain.home.shared.rewards.model.RewardType
import result.ApiError
import java.lang.ref.WeakReference
import com.braintreepayments.api.UserCanceledException
import com.braintreepayments.api.BraintreeClient
import app.checkout.CheckoutAnalytics
import app.checkout.CheckoutEvents
import signin.SignedInStatusUseCase

class PayPalCheckoutPresenter(
    fragmentActivity: AppCompatActivity,
    analytics: AnalyticsService,
    private val payPalReturnUrlProvider: PayPalReturnUrlProvider,
    private val payPalPostalAddressMapper: PayPalPostalAddressMapper,
    private val isHomeBagFlow: Boolean,
) : CheckoutEvents {
    /**
     * Built from the constructor parameter of the same name, and every CheckoutEvents override
     * below delegates to this wrapper.
     */
    private val analytics = CheckoutAnalytics(analyticsService = analytics)
    /**
     * The activity is held weakly, so the presenter does not keep it reachable, and each public
     * PayPal method stops early (or reports Cancelled) once it has been cleared.
     */
    private val activityRef = WeakReference(fragmentActivity)

    /**
     * Both clients stay null until collectDeviceData runs with a live activity, and each later
     * call to it replaces them; while they are null, the other PayPal methods fall back to an
     * error message or a Cancelled result.
     */
    private var payPalClient: PayPalClient? = null
    private var braintreeClient: BraintreeClient? = null

    /**
     * The clients are stored before the configuration fetch, so they exist even if that fetch
     * fails; onDeviceInformationCollected fires only when both a configuration and device data
     * arrive.
     */
    fun collectDeviceData(payPalToken: String, onDeviceInformationCollected: (String) -> Unit) {
        val myContext = activityRef.get() ?: return
        val returnUrl = getReturnUrl()
        val client = BraintreeClient(myContext, payPalToken, returnUrl)
        braintreeClient = client
        payPalClient = PayPalClient(client)

        // Device data is gathered only inside this callback, after a configuration has arrived;
        // see onDeviceDataCollected.
        client.getConfiguration { device, e ->
            onDeviceDataCollected(client, myContext, onDeviceInformationCollected, device, e)
        }
    }

    /**
     * Relies on collectDeviceData having created payPalClient; if it has not, the listener gets
     * the fixed fallback text and no PayPal flow starts.
     */
    fun requestPayPalCheckout(bagType: BagType, brandName: String, onErrorListener: (String) -> Unit) {
        val myContext = activityRef.get() ?: return
        // Clears analytics state before each new checkout attempt.
        resetTracking()
        val request = buildCheckoutRequest(bagType, brandName)
        val client = payPalClient
        if (client != null) {
            // This callback carries only a failure to start the flow; the approved account comes
            // back through requestPayPalNonce.
            client.tokenizePayPalAccount(myContext, request) { error ->
                notifyError(onErrorListener, error)
            }
        } else {
            onErrorListener("Error Message")
        }
    }

    /**
     * Every branch reports to the listener: Cancelled when the activity or PayPalClient is gone,
     * Unavailable when deliverBrowserSwitchResult returns null, and otherwise whatever
     * notifyNonceResult maps from the PayPal callback.
     */
    fun requestPayPalNonce(onPayPalNonceListener: (PayPalResult) -> Unit) {
        val myContext = activityRef.get() ?: run {
            onPayPalNonceListener(PayPalResult.Cancelled)
            return
        }
        val request = braintreeClient?.deliverBrowserSwitchResult(myContext)
        if (request != null) {
            val client = payPalClient
            if (client != null) {
                client.onBrowserSwitchResult(request) { account, error ->
                    notifyNonceResult(onPayPalNonceListener, account, error)
                }
            } else {
                onPayPalNonceListener(PayPalResult.Cancelled)
            }
        } else {
            onPayPalNonceListener(PayPalResult.Unavailable)
        }
    }

    /**
     * A bag with an address gives an order-intent request for bagType.amount with that address as
     * the shipping override, and a bag without one sets shipping address as required instead.
     */
    private fun buildCheckoutRequest(
        bagType: BagType,
        brandName: String,
    ): PayPalCheckoutRequest = PayPalCheckoutRequest(bagType.amount, false).apply {
        setDisplayName(brandName)
        setUserAction("")
        setIntent("order")

        // Without a known address, PayPal has to collect one
        val mAddress = bagType.address
        if (mAddress != null) setShippingAddressOverride(mAddress.toPostalAddress())
        else setShippingAddressRequired(true)
    }

    /**
     * The home bag flow and the regular checkout get different return URLs;
     * PayPalReturnUrlProvider builds both from the application id.
     */
    private fun getReturnUrl(): String {
        return if (isHomeBagFlow) payPalReturnUrlProvider.homeReturnUrl()
        else payPalReturnUrlProvider.checkoutReturnUrl()
    }

    /**
     * A null configuration ends the chain here, so onDeviceInformationCollected is never called
     * for that attempt.
     */
    private fun onDeviceDataCollected(
        braintreeClient: BraintreeClient,
        myContext: AppCompatActivity,
        onDeviceInformationCollected: (String) -> Unit,
        device: Configuration?,
        error: Exception?,
    ) {
        if (device != null) {
            DataCollector(braintreeClient).collectDeviceData(myContext) { deviceData, dataError ->
                notifyDeviceData(onDeviceInformationCollected, deviceData, dataError)
            }
        }
    }

    /**
     * Forwards the collected device data string, and the caller is not notified when the data is
     * null.
     */
    private fun notifyDeviceData(
        onDeviceInformationCollected: (String) -> Unit,
        deviceData: String?,
        dataError: Exception?,
    ) {
        if (deviceData != null) {
            onDeviceInformationCollected(deviceData)
        }
    }

    /**
     * A null error means nothing is reported, while an error without a message gets the same fixed
     * fallback text used when no PayPalClient exists.
     */
    private fun notifyError(onErrorListener: (String) -> Unit, error: Exception?) {
        if (error != null) {
            val message = error.message
            if (message != null) onErrorListener(message)
            else onErrorListener("Error Message")
        }
    }

    private fun notifyNonceResult(
        onPayPalNonceListener: (PayPalResult) -> Unit,
        paypalAccountNonce: PayPalAccountNonce?,
        error: Exception?,
    ) {
        // Order matters: a UserCanceledException error wins even when a nonce is present. Any other error
        // still yields NonceReceived if a nonce arrived. With no nonce, it counts as Cancelled.
        val result = when {
            error is UserCanceledException -> PayPalResult.Failed
            paypalAccountNonce != null -> PayPalResult.NonceReceived(paypalAccountNonce)
            else -> PayPalResult.Cancelled
        }
        onPayPalNonceListener(result)
    }

    /**
     * Lets buildCheckoutRequest convert the bag address through the injected mapper.
     */
    private fun Address.toPostalAddress(): PostalAddress = payPalPostalAddressMapper.map(this)

    /**
     * This and the CheckoutEvents overrides below pass their arguments unchanged to the
     * CheckoutAnalytics wrapper.
     */
    override suspend fun trackCheckoutError(screen: String, error: ApiError, rewardsType: RewardType?, loyaltyTierStatus: String) =
        analytics.trackCheckoutError(screen, error, rewardsType, loyaltyTierStatus)

    override fun reportNavigationError(errorCode: String, errorMessage: String, navigationFrom: String) =
        analytics.reportNavigationError(errorCode, errorMessage, navigationFrom)

    override suspend fun trackPageView(pageName: String, productCCIdApp: List<String>, productPageType: List<String>, loyaltyTierStatus: String?) =
        analytics.trackPageView(pageName, productCCIdApp, productPageType, loyaltyTierStatus)

    override suspend fun trackScreenRewards(
        screen: String,
        rewardsType: RewardType?,
        loyaltyTierStatus: String
    ) = analytics.trackScreenRewards(screen, rewardsType, loyaltyTierStatus)

    override suspend fun trackCheckoutStep(checkoutStep: String, signedInStatusUseCase: SignedInStatusUseCase) {
        analytics.trackCheckoutStep(checkoutStep, signedInStatusUseCase)
    }

    override suspend fun placeOrder(
        order: CheckoutPlaceOrder,
        checkout: Checkout,
        bagSellerType: BagSellerType,
        brazeEvent: Braze?,
        loyaltyTierStatus: String?,
    ) {
        analytics.placeOrder(order, checkout, bagSellerType, brazeEvent, loyaltyTierStatus)
    }

    override fun trackCode(code: String, screen: String) = analytics.trackCode(code, screen)

    override fun trackCodeError(
        code: String,
        errorCode: String,
        errorMessage: String?,
        screen: String
    ) = analytics.trackCodeError(code, errorCode, errorMessage, screen)

    /**
     * Also called by requestPayPalCheckout at the start of each checkout attempt.
     */
    fun resetTracking() = analytics.reset()
}
