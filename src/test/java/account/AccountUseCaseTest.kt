/*
 * Tests AccountUseCase and RegistrationInteractor under Robolectric against a stub HTTP server and
 * an in-memory Room database. Each test instance starts its own server and database, and the After
 * hook stops and closes both. The session object returns the mutable accessToken field, so a test
 * switches between signed in and signed out by assigning it; the session id is fixed. Registration
 * and sign-in go through Retrofit to the stub server, while saved accounts live only in the
 * database.
 */
package account

import accountlocal.AccountLocalDataSourceImpl
import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.openSignInFlow
import app.session.SessionServiceManagerWrapper
import auth.flow.api.FlowService
import auth.flow.api.PingFlowRepository
import com.valvirex.bronga.domain.home.profile.account.model.Account
import com.valvirex.bronga.domain.home.profile.account.model.RegistrationAccount
import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus
import com.valvirex.bronga.framework.room.BrongaDatabase
import data.account.register.AccountRegistrationRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import register.RegisterAccountApi
import register.RegisterAccountDataSourceImpl
import registration.RegistrationInteractor
import result.ApiError
import result.Failure
import result.Success
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class AccountUseCaseTest {
    private val server = AppStubServer().start()
    private val retrofit = Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build()
    /**
     * allowMainThreadQueries lets the blocking test bodies query Room directly on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), BrongaDatabase::class.java)
        .allowMainThreadQueries().build()
    /**
     * Null means no token; tests assign it after saving an account to control what getAccountId
     * returns.
     */
    private var accessToken: String? = null
    private val session = object : SessionServiceManagerWrapper {
        override fun getAccessToken() = accessToken
        override fun getSessionId() = "s-1"
    }
    private val accounts = AccountUseCase(AccountRepositoryImpl(AccountLocalDataSourceImpl(db)), session)
    private val registration = RegistrationInteractor(
        AccountRegistrationRepository(RegisterAccountDataSourceImpl(retrofit.create(RegisterAccountApi::class.java)))
    )

    @After
    fun stop() {
        server.stop()
        db.close()
    }

    @Test
    fun aRegisteredShopperSignsInAndIsStoredAsTheDeviceAccount() = runBlocking {
        val form = RegistrationAccount(Account(userEmail = "new@example.com", userPassword = "S3cret!pass", firstName = "Ana"))
        // first() takes the flow's first emission, and the cast fails the test unless that
        // emission is Success.
        val registered = (registration.register(form).first() as Success).value
        assertTrue(registered.isNewAccount)
        assertEquals("new@example.com", registered.userEmail)

        val flow = PingFlowRepository(retrofit.create(FlowService::class.java))
            .login("new@example.com", "S3cret!pass", server.openSignInFlow(), "tmx-1", emptyMap())
        // A COMPLETED status shows the stub accepted the credentials that were just registered.
        assertEquals("COMPLETED", (flow as Success).value.status)

        accounts.saveAuthenticatedAccount(registered)
        // The second test shows getAccountId is empty without a token, so the token is set before
        // the id assertions.
        accessToken = "at_1"
        assertEquals(AccountLoggedStatus.AuthenticatedStatus, accounts.getAccount()!!.userLoggedStatus)
        assertEquals(registered.userId, accounts.getAccountId())
        assertEquals(registered.externalCustomerId, accounts.getCustomerId())

        // The same email cannot register twice.
        val again = registration.register(form).first()
        // The cast throws if the second registration came back as Success instead of Failure.
        assertTrue((again as Failure).error is ApiError.EmailAlreadyExistsError)
    }

    @Test
    fun accountIdIsEmptyForGuestsAndWithoutAToken() = runBlocking {
        // A guest with a token still has an empty account id, while getUserId returns its stored
        // id, G-1.
        accounts.saveAccount(Account(userId = "G-1", userLoggedStatus = AccountLoggedStatus.GuestStatus))
        accessToken = "at_1"
        assertEquals("", accounts.getAccountId())
        assertEquals("G-1", accounts.getUserId())

        // After saveAuthenticatedAccount with the token set, the id C-1 is returned; clearing the
        // token brings back an empty string.
        accounts.saveAuthenticatedAccount(Account(userId = "C-1"))
        assertEquals("C-1", accounts.getAccountId())
        accessToken = null
        assertEquals("", accounts.getAccountId())
    }

    @Test
    fun aNewSignInOfTheSameUserKeepsTheStoredExternalIdAndLocale() = runBlocking {
        accounts.saveAccount(Account(userId = "C-1", externalCustomerId = "X-1", localeCode = "en_US"))
        // For the same userId, fields the update leaves unset (the external id X-1 and locale
        // en_US) survive, while allowsPush is taken from the update.
        accounts.updateAccount(Account(userId = "C-1", allowsPush = true, userLoggedStatus = AccountLoggedStatus.AuthenticatedStatus))
        val stored = accounts.getAccount()!!
        assertEquals("X-1", stored.externalCustomerId)
        assertEquals("en_US", stored.getLocale())
        assertTrue(stored.allowsPush)

        // Another user's sign-in takes nothing from the previous account.
        accounts.updateAccount(Account(userId = "C-2"))
        // For C-2, the external id is null and getLocaleCode returns an empty string rather than
        // null.
        assertEquals(null, accounts.getAccount()!!.externalCustomerId)
        assertEquals("", accounts.getLocaleCode())
    }

    /**
     * Reads localeCode under another name and is used only by the assertion above.
     */
    private fun Account.getLocale() = localeCode
}
