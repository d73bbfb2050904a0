/*
 * Drives the apply action of CardApplySharedViewModel with a WalletServer behind the card network
 * client, once for an authenticated account and once for an anonymous one. The init block gives
 * the network client locator a provider whose Retrofit points at the server; stop clears it and
 * stops the server. viewModel builds the view model with every feature flag off, a signed-in
 * status use case whose account status comes from the argument, and PreApplyCardFlow bound to a
 * themed activity so it can start the application screen. Each test observes the events, clicks
 * apply and waits with settle until an event arrives.
 */
package barclays.cards

import app.HomeScreenWalk.Companion.settle
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import app.bag.flags.CheckoutFeatureFlags
import app.savings.SavingsCalculatorGate
import app.services.locator.SetNetworkClientLocator
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus
import com.valvirex.bronga.presentation.home.shared.CardApplyDataHelperImpl
import com.valvirex.bronga.presentation.home.shared.viewmodel.CardApplySharedViewModel
import com.valvirex.wallet.barclays.app.presentation.card.applyCard.ApplyCardWebViewActivity
import com.valvirex.wallet.barclays.domain.utils.model.BarclaysEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import signedinrepository.SignedInStatusRepositoryImpl
import signin.SignedInStatusUseCase
import wallet.WalletServer

// Applying for the store card: a signed-in customer gets the application page with the pre-apply
// form from the card stand-in; anyone else is sent to the card's email step first.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreApplyCardFlowTest {
    private val server = WalletServer().start()
    /**
     * The theme is set before setup, so the activity's views inflate with the app theme.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()

    init {
        // The locator is a shared singleton, so assigning it here sends the flow's network calls
        // to this server until stop clears it.
        SetNetworkClientLocator.getInstance().setNetworkClient = BarclaysNetworkProvider().also {
            it.setNetworkClient(Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build())
        }
    }

    @After
    fun stop() {
        SetNetworkClientLocator.getInstance().setNetworkClient = null
        server.stop()
    }

    private fun viewModel(status: AccountLoggedStatus) = CardApplySharedViewModel(
        PreApplyCardFlow().also { it.setContext(activity) },
        CardApplyDataHelperImpl(object : CheckoutFeatureFlags {
            override fun isCheckoutCardAcquisitionEnabled() = false
            override fun isShippingSectionCollapsed() = false
            override fun isPaymentMessageShown() = false
            override fun isGuestCheckoutCtaEnabled() = false
        }),
        object : SavingsCalculatorGate {
            override val isSavingsCalculatorEnabled = false
        },
        SignedInStatusUseCase(
            SignedInStatusRepositoryImpl(object : accountdata.AccountRepository {
                // The account status is the only input that differs between the two tests.
                override suspend fun getAccountStatus() = status
            }),
            localtoken.LocalAccessTokenUseCase(object : token.LocalAccessTokenRepository {
                override fun getAccessToken() = "shop-token"
                override fun getRefreshToken() = null
            }),
        ),
    )

    @Test
    fun aSignedInCustomerGetsTheApplicationPageWithThePreApplyForm() {
        val model = viewModel(AccountLoggedStatus.AuthenticatedStatus)
        // The empty observer keeps the events live data active while the flow runs.
        model.events.observeForever { }
        model.onApplyClicked(BarclaysEnvironment.STAGE, CardApplyDataHelperImpl.ComingFromType.ComingFromMembershipType("GP"))
        settle { model.events.value != null }

        assertEquals(CardApplySharedViewModel.ApplyCardEvent.ShowSuccess, model.events.value)
        // single fails unless exactly one pre-application was recorded.
        val session = server.preApplications.keys.single()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ApplyCardWebViewActivity::class.java.name, started.component!!.className)
        // The server maps the session to a site code, and the application URL ends with that code
        // in lowercase.
        val siteCode = server.preApplications.getValue(session)
        assertTrue(started.getStringExtra("url")!!.endsWith("/credit-card/${siteCode.lowercase()}"))
        // The form arrives as bytes in an intent extra; each field sits between ampersands, which
        // the checks below rely on.
        val form = String(started.getByteArrayExtra("POST_DATA_FORM")!!)
        assertTrue(form, form.contains("&SESSION=$session&") && form.contains("&SITECODE=$siteCode&"))
        // The session key is URL-encoded: + becomes %2B, / becomes %2F and = becomes %3D, so a key
        // of k+, the session and /= appears in this encoded form.
        assertTrue(form, form.contains("&SESSIONKEY=k%2B$session%2F%3D&"))
    }

    @Test
    fun aGuestIsSentToTheEmailStepWithoutStartingAnApplication() {
        val model = viewModel(AccountLoggedStatus.AnonymousStatus)
        model.events.observeForever { }
        val from = CardApplyDataHelperImpl.ComingFromType.ComingFromMembershipType("GP")
        model.onApplyClicked(BarclaysEnvironment.STAGE, from)
        settle { model.events.value != null }

        // A guest gets the event that carries the same from value, the server records no
        // pre-application and no activity is started.
        assertEquals(CardApplySharedViewModel.ApplyCardEvent.GoToLannoTra(from), model.events.value)
        assertTrue(server.preApplications.isEmpty())
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
