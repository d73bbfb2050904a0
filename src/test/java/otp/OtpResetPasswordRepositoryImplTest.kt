package otp

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.HomeScreenWalk.Companion.setUpLocatorChain
import com.valvirex.bronga.config.AppContainer
import emaillookup.EmailLookupDataSourceImpl
import emaillookup.EmailLookupService
import environment.EnvironmentManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.AppRetrofits
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.ApiError
import result.Failure
import result.Success

// Password reset by mailed code, built as RepositoryRegistry builds it (the OTP data source over
// the default and app retrofits, plus the email lookup; the default retrofit is built fresh here,
// as BaseLocator's cached one would keep an earlier test's server), against the stand-in's accounts.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OtpResetPasswordRepositoryImplTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: AppStubServer

    @Before
    fun setUp() {
        server = AppStubServer().start()
        // As the app's start does: the app client's calls report through the event tracker.
        setUpLocatorChain(app, server)
    }

    @After
    fun tearDown() = server.stop()

    private fun repository(): OtpResetPasswordRepositoryImpl {
        val retrofit = AppContainer.getInstance(app).retrofit()
        val dataSource = OtpResetPasswordDataSourceImpl(
            AppRetrofits(EnvironmentManager(app)).defaultRetrofit().create(OtpResetPasswordService::class.java),
            retrofit.create(OtpResetPasswordApi::class.java)
        )
        return OtpResetPasswordRepositoryImpl(dataSource, EmailLookupDataSourceImpl(retrofit.create(EmailLookupService::class.java)))
    }

    @Test
    fun unknownEmailGetsTheLookupErrorAndNoCode() = runBlocking {
        val result = repository().sendCode("nobody@example.com").first()

        assertEquals(404, ((result as Failure).error as ApiError).code)
        assertNull(server.resetCodeFor("nobody@example.com"))
    }

    @Test
    fun mailedCodeResetsThePasswordOnce() = runBlocking {
        val repository = repository()
        assertTrue(repository.sendCode(" shopper@example.com").first() is Success)
        val code = server.resetCodeFor("shopper@example.com")
        assertNotNull(code)

        assertTrue(repository.resetPassword("shopper@example.com", "000000", "NewPassw0rd!").first() is Failure)
        assertTrue(repository.resetPassword("shopper@example.com", code!!, "NewPassw0rd!").first() is Success)
        assertTrue(repository.resetPassword("shopper@example.com", code, "Other0ne!!").first() is Failure)
    }
}
