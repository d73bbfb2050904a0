/*
 * Checks how syncOneTrustIdentity starts the consent SDK for the account saved through
 * HomeUseCaseProvider.accountUseCase. Each test starts an AppStubServer and wires the locator
 * chain to it. It saves an account and builds the view model with Starts as the SDK and an
 * interactor whose API comes from the app container's Retrofit. It then polls the main looper
 * until the SDK has started. The signed-in case expects one clearData call and a token with the
 * ot_ prefix. The guest case expects no clear and null for both identity values.
 */
package app.consent

import app.HomeScreenWalk.Companion.setUpLocatorChain
import app.HomeScreenWalk.Companion.tearDownLocatorChain
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.consent2.OneTrustListener
import app.consent2.OneTrustManager
import app.consent2.OtConfigParams
import app.core.AppDependencies
import app.core.HomeUseCaseProvider
import com.valvirex.bronga.config.AppContainer
import com.valvirex.bronga.domain.home.profile.account.model.Account
import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus
import com.valvirex.bronga.support.onetrust.OneTrustLifeCycleObserver
import kotlinx.coroutines.runBlocking
import localtoken.LocalAccessTokenUseCase
import auth.token.LocalAccessTokenProvider
import tokenrepository.LocalAccessTokenRepositoryImpl
import onetrust.OneTrustApi
import onetrust.OneTrustInteractor
import onetrust.OneTrustRemoteDataSource
import onetrust.OneTrustRepositoryImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Consent identity sync: a signed-in customer's consent SDK starts with the token the privacy
// service issues for them; without a signed-in account it starts with defaults.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OneTrustViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: AppStubServer

    /** Records what the view model asks of the consent SDK. */
    private class Starts : OneTrustManager {
        /**
         * Each startSdk call adds one customer-id and token pair, and the tests expect exactly one
         * pair.
         */
        val started = mutableListOf<Pair<String?, String?>>()
        /**
         * Counts clearData calls; the signed-in test expects 1 and the guest test 0.
         */
        var cleared = 0
        override fun clearData() { cleared++ }
        override fun addEventListener(oneTrustListener: OneTrustListener) = Unit
        override fun startSdk(otConfigParams: OtConfigParams, externalCustomerId: String?, jwtToken: String?) {
            started += externalCustomerId to jwtToken
        }
        override fun getEventStatus(intent: Intent) = 0
        override fun isConsentGiven(context: Context) = false
        /**
         * Reports the SDK as initialized only after startSdk has run at least once.
         */
        override fun isInitialized() = started.isNotEmpty()
        override fun createLifecycleObserver(activity: AppCompatActivity, oneTrustListener: OneTrustListener): OneTrustLifeCycleObserver =
            throw UnsupportedOperationException()
        override fun showPreferenceCenter(fragmentActivity: FragmentActivity, appFont: Typeface, typeFaceKey: String, titleTypeFace: String, appFontTitle: Typeface) = Unit
    }

    @Before
    fun setUp() {
        server = AppStubServer().start()
        // After this call the app container's Retrofit and the use cases from HomeUseCaseProvider
        // talk to this server; tearDown undoes the wiring and stops the server.
        setUpLocatorChain(app, server)
    }

    @After
    fun tearDown() = tearDownLocatorChain(server)

    /**
     * Each test builds its own view model around the SDK it passes in, with the token use case
     * taken from AppDependencies.
     */
    private fun viewModel(sdk: OneTrustManager) = OneTrustViewModel(
        HomeUseCaseProvider.accountUseCase,
        sdk,
        OtConfigParams(0, "body", "title"),
        OneTrustInteractor(OneTrustRepositoryImpl(OneTrustRemoteDataSource(
            AppContainer.getInstance(app).retrofit().create(OneTrustApi::class.java)
        ))),
        LocalAccessTokenUseCase(LocalAccessTokenRepositoryImpl(LocalAccessTokenProvider(AppDependencies.provideLocalAccessTokenServiceManager())))
    )

    /**
     * Tries up to 200 rounds: it drains the main looper, returns as soon as until() holds, and
     * otherwise sleeps 20 ms. Work finishing off the main thread therefore gets roughly 4 seconds
     * of sleep. If the condition never holds it returns quietly, and the assertions that follow
     * fail.
     */
    private fun settle(until: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun aSignedInCustomerStartsWithTheTokenIssuedForThem() {
        runBlocking {
            // The account is saved before the sync begins, so the view model finds an
            // authenticated account with customer id C-42.
            HomeUseCaseProvider.accountUseCase.saveAccount(
                Account(userEmail = "pat@example.com", externalCustomerId = "C-42", userLoggedStatus = AccountLoggedStatus.AuthenticatedStatus)
            )
        }
        val sdk = Starts()
        viewModel(sdk).syncOneTrustIdentity()
        settle { sdk.started.isNotEmpty() }

        assertEquals(1, sdk.cleared)
        val (customer, token) = sdk.started.single()
        assertEquals("C-42", customer)
        // Only the prefix is checked, because the token is issued by the stub server.
        assertTrue(token.orEmpty().startsWith("ot_"))
    }

    @Test
    fun withoutASignedInAccountTheSdkStartsWithDefaults() {
        runBlocking { HomeUseCaseProvider.accountUseCase.saveAccount(Account(userLoggedStatus = AccountLoggedStatus.GuestStatus)) }
        val sdk = Starts()
        viewModel(sdk).syncOneTrustIdentity()
        settle { sdk.started.isNotEmpty() }

        assertEquals(0, sdk.cleared)
        // A guest gets one start with null for both the customer id and the token.
        assertEquals(null to null, sdk.started.single())
    }
}
