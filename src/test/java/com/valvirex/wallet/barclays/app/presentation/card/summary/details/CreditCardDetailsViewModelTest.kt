/*
 * Builds a CreditCardDetailsViewModel from real gateways and use cases, all wired to one local
 * WalletServer through a Retrofit on server.sessionClient(), with its results read back from the
 * model's observable values. A single token storage feeds both the transactions gateway and the
 * session repository, so one setAccessToken at the start of a test reaches every call that needs a
 * session. Analytics go to a RecordingTracker so that sent events can be asserted. The
 * device-wallet side wraps a TapAndPayWrapperClient around a plain Robolectric activity, with
 * "4321" as the card's last digits.
 */
package com.valvirex.wallet.barclays.app.presentation.card.summary.details

import app.HomeScreenWalk.Companion.settle
import analytics.AnalyticsService
import analytics.RecordingTracker
import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.payment2.PaymentOptionsApi
import app.payment2.PaymentOptionsRepositoryImpl
import barclays.session.BarclaysSessionRepository
import barclays.storage.BarclaysTokenStorage
import barclays.wallet.TapAndPayWalletRepository
import card.details.gateway.CardDetailsApi
import card.details.gateway.CardDetailsGateway
import card.transactions.gateway.CardTransactionsGateway
import cardsummary.data.CardSummaryApi
import cardsummary.data.RemoteCardSummaryRepository
import cardsummary.domain.CardSummaryUseCase
import com.valvirex.wallet.barclays.app.presentation.card.summary.model.EligibilityResult
import com.valvirex.wallet.barclays.app.presentation.card.summary.model.UrlModel
import landetro.LandeTroImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import wallet.WalletServer
import wallet.sessionClient
import wallet.payment.sso.ExternalAccountUseCase
import wallet.sso.SsoUrlMapper

// The card details' rules: what a page is asked for, and the device wallet deciding whether adding the card is offered.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreditCardDetailsViewModelTest {
    private val server = WalletServer().start()
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val storage = BarclaysTokenStorage(context.getSharedPreferences("details-vm-test", Context.MODE_PRIVATE))
    private val retrofit = Retrofit.Builder().baseUrl(server.baseUrl()).client(server.sessionClient()).addConverterFactory(GsonConverterFactory.create()).build()
    /**
     * Each event the analytics service sends is kept as a string in `sent`, in the order it was
     * sent.
     */
    private val tracker = RecordingTracker()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The arguments are, in order: details gateway, transactions gateway, external-account use
     * case, wallet repository, account id and analytics. The account id "acc-100" matches the
     * account the tests fetch pages for.
     */
    private val model = CreditCardDetailsViewModel(
        CardDetailsGateway(retrofit.create(CardDetailsApi::class.java)),
        CardTransactionsGateway(CardSummaryUseCase(RemoteCardSummaryRepository(retrofit.create(CardSummaryApi::class.java))), storage),
        ExternalAccountUseCase(PaymentOptionsRepositoryImpl(retrofit.create(PaymentOptionsApi::class.java)), BarclaysSessionRepository(storage), SsoUrlMapper(context)),
        TapAndPayWalletRepository(TapAndPayWrapperClient(activity), "4321"),
        "acc-100",
        LandeTroImpl(AnalyticsService(listOf(tracker))),
    )

    @After
    fun stop() = server.stop()

    @Test
    fun thePaymentOptionsPageIsAskedForTheAccountAndMarkedAsSuch() {
        storage.setAccessToken(server.signIn("cust-1001"))
        val pages = model.observeUrlModel()

        // Only this call is expected to make the server issue a link and send one analytics event.
        model.fetchPaymentOptions("acc-100")
        settle { pages.value != null }

        // The cast throws if any other UrlModel case was posted, which fails the test at this
        // point.
        val page = pages.value as UrlModel.Url
        assertEquals(UrlModel.UrlIntent.PAYMENT_OPTIONS, page.intent)
        assertEquals("Manage bank accounts", page.title)
        // The payment-options page is issued as MANAGE_EXTERNAL_ACCOUNT. The details button in the
        // pages test gets ADD_EXTERNAL_ACCOUNT for the same account.
        assertEquals("acc-100" to "MANAGE_EXTERNAL_ACCOUNT", server.ssoLinks[page.url.substringAfterLast("/sso/")])
        // single() also fails if zero events or more than one event were sent.
        assertTrue(tracker.sent.single().startsWith("event Add Payment Method"))
    }

    @Test
    fun withoutAWalletOnTheDeviceAddingTheCardIsNotOfferedAndTheIssuerIsNotAsked() {
        val eligibility = model.observeEligibilityResult()
        // Nothing in this test sets up a device wallet or a token. The model must still settle the
        // call-to-action flag to a value rather than leave it null.
        settle { model.getGoogleCtaVisible().value != null }

        assertEquals(false, model.getGoogleCtaVisible().value)
        assertEquals(EligibilityResult.NONE, eligibility.value)
        // The server recorded no eligibility request, so the model decided without asking the
        // issuer.
        assertTrue(server.eligibilityTokens.isEmpty())
    }
}
