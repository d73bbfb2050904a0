package app.authentication

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.signin.AccountScreens
import app.core.AppDependencies
import com.valvirex.wallet.authentication.framework.signin.postlogin.model.PostLoginBag
import environment.EnvironmentManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import observation.PostLoginObserver
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Failure
import result.Success
import services.SignInServiceManager

/**
 * Signing in with credentials through the signed-in service as the app's start (BrongaApp) set it up:
 * the flow is opened, the credentials complete it, the shopper's tokens are issued and the post-login bag reaches
 * the observers the bag screen registers (AppDependencies.provideApiKeyService).
 */
@RunWith(RobolectricTestRunner::class)
class SignInManager2Test {
    private val bags = mutableListOf<PostLoginBag>()
    private val observer = PostLoginObserver { bags += it }

    /** The sign-in service outlives a class and keeps the flow an earlier class opened at its own server: it is made again and set up as the app's start does. */
    @Before
    fun fresh() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        SignInServiceManager.clearInstance()
        AppDependencies.initializeSignIn(app, EnvironmentManager(app))
    }

    @After
    fun tearDown() {
        AppDependencies.provideApiKeyService().removeObserver(observer)
        AppDependencies.clear()
    }

    @Test
    fun credentialsSignInGetsTheShoppersTokensAndTellsThePostLoginObservers() = runBlocking {
        val service = SignInServiceManager.getOrCreateInstance().getSignInService()
        AppDependencies.provideApiKeyService().addObserver(observer)

        assertTrue(service.checkReadyToSignIn(emptyMap(), null).first() is Success)
        assertTrue(service.login("shopper@example.com", "wrong", emptyMap(), null).first() is Failure)
        val (tokens, idToken) = (service.login("shopper@example.com", "Passw0rd!", emptyMap(), null).first() as Success).value

        val status = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "ux/mobile/v1/user/authentication-status")
            .header("Authorization", "Bearer ${tokens.accessToken}").build()).execute().use { it.body!!.string() }
        assertTrue(status, status.contains("\"AUTHENTICATED\""))
        assertEquals("shopper@example.com", idToken.email)
        assertEquals(1, bags.size)
    }

    @Test
    fun aReadinessCheckWhoseAuthorizeFailsReportsTheFailure() = runBlocking {
        val service = SignInServiceManager.getOrCreateInstance().getSignInService().apply { clearSession() }
        server.unavailable = true
        try {
            assertTrue(service.checkReadyToSignIn(emptyMap(), null).toList().single() is Failure)
        } finally {
            server.unavailable = false
        }
    }

    companion object {
        private lateinit var server: AppStubServer

        /** The stand-in server is the backend before the app starts (the start reads the environment setting). */
        @BeforeClass @JvmStatic
        fun startServer() { server = AccountScreens.startServer() }

        @AfterClass @JvmStatic
        fun stopServer() = AccountScreens.stopServer(server)
    }
}
