/*
 * Runs SignInViewModel end to end under Robolectric, built from real use cases over an in-memory
 * Room database and one SessionManager. Each test asks the view model for the sign-in page URL,
 * posts that page's login form to the test server with OkHttp, and hands the redirect it answers
 * with back through handleSignInRedirect. Results are read from the view model's LiveData, from
 * the shared session manager and from the account stored in the database. The server must be
 * running before any instance is built, because the urls field reads server.baseUrl() during
 * construction.
 */
package app.signin.viewmodel

import analytics.AnalyticsService
import analytics.RecordingTracker
import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import accountlocal.AccountLocalDataSourceImpl
import account.AccountRepositoryImpl
import account.AccountUseCase
import app.AppStubServer
import app.signin.AccountScreens
import app.core.AppDependencies
import app.session.SessionServiceManagerWrapper
import app.session.SessionStore
import app.signin.SignInUrlConfig
import app.signin2.SignInScopeUseCase
import app.wallet4.WalletApi
import auth.scope.DefaultScopeProvider
import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus
import com.valvirex.bronga.framework.room.BrongaDatabase
import com.valvirex.bronga.presentation.session.profile.SessionProfilePresenter
import com.valvirex.wallet.personalization.library.domain.personalization.model.PersonalizationInfo
import encryption.EncryptionHelper
import headers.HeadersUseCase
import kotlinx.coroutines.runBlocking
import locator.GetServiceLocatorService
import login.LoginError
import monitoring.NewRelicClient
import newrelicevents.NewRelicEvent
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import personalization.repository.PersonalizationInfoProvider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import services.SetNetworkClientServiceManager
import session.SessionManager
import session.data.SessionRepository
import signin.scope.SignInScopeRepositoryImpl
import signinurl.SignInUrlUseCase
import valuecenter.ValueCenterFlagUseCase
import wallet.WalletUseCase

/**
 * The guest sign-in page flow: the page's redirect is exchanged for tokens against the stand-in server,
 * by the sign-in service as the app's start (BrongaApp) set it up for the backend of the environment setting.
 */
@RunWith(RobolectricTestRunner::class)
class SignInViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * JUnit builds a new instance for each test, so each test gets its own empty database. Room
     * rejects main-thread queries by default, and under Robolectric the test thread is the main
     * thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, BrongaDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Given to the URL config; submitPage posts back whichever redirect_uri the page URL carries.
     */
    private val redirect = "https://brand.example/nativeapps/authorization/cb"
    /**
     * Filled by the event client passed in viewModel(); the wrong-password test expects exactly
     * one entry.
     */
    private val events = mutableListOf<NewRelicEvent>()

    /**
     * Closes this test's database and clears AppDependencies, so nothing provided during one test
     * is reused by the next.
     */
    @After
    fun tearDown() {
        db.close()
        AppDependencies.clear()
    }

    /**
     * The sign-in session service comes from the API registry held by the shared network client
     * manager.
     */
    private fun locator(): GetServiceLocatorService =
        SetNetworkClientServiceManager.getOrCreateInstance().getSetNetworkClientService() as GetServiceLocatorService

    /**
     * One instance is shared by the headers use case, the account use case and the view model, so
     * tests can read sessionId and locale here to see what the view model stored.
     */
    private val sessions = SessionManager().apply {
        initialize(SessionRepository(locator().getApiRegistry().sessionService, SessionStore(context)), null)
    }
    /**
     * Reports no access token but the live session id, so the account use case sees a session as
     * soon as the view model stores one.
     */
    private val accounts = AccountUseCase(AccountRepositoryImpl(AccountLocalDataSourceImpl(db)), object : SessionServiceManagerWrapper {
        override fun getAccessToken(): String? = null
        override fun getSessionId(): String? = sessions.sessionId
    })
    /**
     * The page URL points at the server's authorize path with flow=guest.
     */
    private val urls = SignInUrlUseCase(object : SignInUrlConfig {
        override val baseUrl = server.baseUrl() + "authorize?flow=guest"
        override val redirectUri = redirect
        override val clientId = "client"
        override val product = "app"
        override val scope = "openid"
    })

    /**
     * Each call wires a new view model: the wallet API is a Retrofit client on the server's base
     * URL, personalization always answers with the same customer, and every recorded event goes
     * into events.
     */
    private fun viewModel(): SignInViewModel {
        val tokens = AppDependencies.provideEventService()
        val wallet = WalletUseCase(
            Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build().create(WalletApi::class.java),
            db.walletDao()
        )
        val analytics = AnalyticsService(listOf(RecordingTracker()))
        return SignInViewModel(
            urls, HeadersUseCase(sessions), tokens, sessions, accounts,
            object : PersonalizationInfoProvider {
                override suspend fun getPersonalizationInformation(flushCache: Boolean) = PersonalizationInfo(
                    PersonalizationInfo.Customer("Sam", PersonalizationInfo.Attributes(0.0, false, false, null)), "", "", ""
                )
            },
            ValueCenterFlagUseCase(), SignInScopeUseCase(SignInScopeRepositoryImpl(DefaultScopeProvider(), DefaultScopeProvider())),
            EncryptionHelper(context), SessionProfilePresenter(analytics),
            object : NewRelicClient { override fun recordEvent(event: NewRelicEvent) { events += event } },
            wallet, analytics, null,
        )
    }

    /**
     * Runs the tasks queued on the paused main looper; values posted to LiveData from other
     * threads only arrive after this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Posts the sign-in page's form as the web view would and gives the redirect it answers with. */
    private fun submitPage(pageUrl: String, email: String, password: String): Uri {
        // The state and redirect_uri query parameters must be present; the `!!` fails the test
        // otherwise.
        val page = Uri.parse(pageUrl)
        val form = FormBody.Builder().add("username", email).add("password", password)
            .add("state", page.getQueryParameter("state")!!).add("redirect_uri", page.getQueryParameter("redirect_uri")!!).build()
        // Redirects are not followed, so the response's Location header, which carries the
        // server's answer, can be read.
        val response = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(server.baseUrl() + "authorize").post(form).build()).execute()
        return Uri.parse(response.use { it.header("Location")!! })
    }

    /**
     * Polls at most 200 times with 20 ms pauses, about 4 seconds plus idling. It returns as soon
     * as webViewLoadingLive is true and does not fail on timeout; the assertions that follow do.
     */
    private fun awaitSignIn(vm: SignInViewModel) {
        repeat(200) {
            idle()
            if (vm.webViewLoadingLive.value == true) return
            Thread.sleep(20)
        }
    }

    @Test
    fun signingInOnThePageStoresTheSessionAndTheAccount() {
        val vm = viewModel()
        // The page URL is only published once the main looper has run.
        vm.reloadSignInWebView()
        idle()
        val page = vm.signInUrlLive.value!!
        // The page request carries the session's locale as its Accept-Language header.
        assertEquals(sessions.locale, page.headers["Accept-Language"])

        vm.handleSignInRedirect(submitPage(page.url, "shopper@example.com", "Passw0rd!"))
        // Waits by polling rather than a single idle, so work that finishes off the main looper
        // has time to post its result.
        awaitSignIn(vm)

        assertEquals(true, vm.webViewLoadingLive.value)
        assertNotNull(sessions.sessionId)
        val account = runBlocking { accounts.getAccount() }!!
        // Comparing a pair checks the email and the logged status in one assertion.
        assertEquals("shopper@example.com" to AccountLoggedStatus.AuthenticatedStatus, account.userEmail to account.userLoggedStatus)
    }

    @Test
    fun wrongPasswordIsAnErrorAndStoresNoSession() {
        val vm = viewModel()
        vm.reloadSignInWebView()
        idle()

        vm.handleSignInRedirect(submitPage(vm.signInUrlLive.value!!.url, "shopper@example.com", "wrong"))
        // A rejected password needs only one idle before the error state shows.
        idle()

        assertEquals(LoginError.UnknownLoginError, vm.uiStateLiveData.value)
        assertNull(sessions.sessionId)
        // A failed sign-in records exactly one event.
        assertEquals(1, events.size)
    }

    @Test
    fun anErrorMessageFromThePageStopsTheSpinner() {
        val vm = viewModel()
        // The spinner is turned on first, so the false read afterwards comes from the error
        // message.
        vm.showLoading()

        vm.showMessageError("Something went wrong")
        idle()

        assertEquals(false, vm.loadingLive.value)
    }

    companion object {
        /**
         * Shared by every test in the class; it is set in startServer before any instance is
         * created.
         */
        private lateinit var server: AppStubServer

        /** The stand-in server is the backend before the app starts (the start reads the environment setting). */
        @BeforeClass @JvmStatic
        fun startServer() { server = AccountScreens.startServer() }

        /**
         * Stops the server once every test in the class has run.
         */
        @AfterClass @JvmStatic
        fun stopServer() = AccountScreens.stopServer(server)
    }
}
