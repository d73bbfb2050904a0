package com.valvirex.bronga.presentation.session.profile.signin

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.signin.AccountScreens
import app.core.HomeUseCaseProvider
import com.valvirex.bronga.domain.home.profile.account.model.Account
import com.valvirex.bronga.domain.home.profile.account.model.RegistrationAccount
import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus
import com.valvirex.bronga.presentation.session.profile.register.RegisterViewModel
import com.valvirex.bronga.presentation.session.profile.register.RegisterViewModel.RegisterEvent
import com.valvirex.bronga.presentation.session.profile.signin.SignInNativeViewModel.SignInStatus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import services.SignInServiceManager
import viewmodels.SignInFormViewModelHolder

/**
 * The biometrics password sheet's sign-in: its view model, made by the sheet's factory (SignInFormViewModelHolder), signs the
 * stored shopper in again with the password against the stand-in server and stores the signed-in account;
 * the register form's view model (same factory) makes a new account there and signs it in.
 */
@RunWith(RobolectricTestRunner::class)
class SignInNativeViewModelTest {
    private val focusIds = SignInFormViewModelHolder(listOf(1))

    /**
     * The locator keeps the app container (base URL) of an earlier class, whose server is gone by now; the app
     * database is one per process, so an earlier class's signed-in account would still be stored; the sign-in
     * service keeps the clients it first built, so it is made again and set up as the app's start does.
     */
    @Before
    fun fresh() = AccountScreens.fresh()

    @After
    fun tearDown() {
        focusIds.clear()
        AccountScreens.tearDown()
    }

    @Test
    fun passwordSheetSignsTheShopperInAtTheStandIn() {
        val viewModel = ViewModelProvider.create(ViewModelStore(), focusIds.factory, extras())[SignInNativeViewModel::class]
        viewModel.setCachedAccount(Account(userEmail = "shopper@example.com"))

        viewModel.onFlowIdReceived()
        assertEquals(true, await(viewModel.getReAuthCompleted()))

        viewModel.reauthenticate("shopper@example.com", "wrong-password")
        assertEquals(SignInStatus.UnknownError, await(viewModel.getSignInStatus()))

        viewModel.reauthenticate("shopper@example.com", " Passw0rd! ")
        assertEquals(SignInStatus.SignedIn, await(viewModel.getSignInStatus()) { it != SignInStatus.UnknownError })
        val stored = runBlocking { HomeUseCaseProvider.accountUseCase.getAccount() }
        assertEquals("shopper@example.com", stored?.userEmail)
        assertEquals(AccountLoggedStatus.AuthenticatedStatus, stored?.userLoggedStatus)
    }

    @Test
    fun registerFormMakesTheAccountAtTheStandInAndSignsItIn() {
        SignInServiceManager.getOrCreateInstance().getSignInService().clearSession()
        val viewModel = ViewModelProvider.create(ViewModelStore(), focusIds.factory, extras())[RegisterViewModel::class]

        val account = Account(userEmail = "new.shopper@example.com", userPassword = "N3w-Passw0rd", firstName = "Ada", lastName = "Lee")
        viewModel.registerAccount(RegistrationAccount(account))

        assertEquals(RegisterEvent.SignInBiometricPromptNeeded("N3w-Passw0rd"), await(viewModel.getErrorEvents()))
        val stored = runBlocking { HomeUseCaseProvider.accountUseCase.getAccount() }
        assertEquals("new.shopper@example.com", stored?.userEmail)
        assertEquals(AccountLoggedStatus.AuthenticatedStatus, stored?.userLoggedStatus)
    }

    private fun extras() = MutableCreationExtras().apply {
        set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, ApplicationProvider.getApplicationContext<Application>())
    }

    /** Runs the main looper until [live] holds a value that [accept]s (the calls go over loopback). */
    private fun <T> await(live: LiveData<T>, accept: (T) -> Boolean = { true }): T? {
        val seen = mutableListOf<T>()
        val observer = androidx.lifecycle.Observer<T> { seen += it }
        live.observeForever(observer)
        val end = System.currentTimeMillis() + 20_000
        while (seen.none(accept) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        live.removeObserver(observer)
        return seen.lastOrNull(accept)
    }

    companion object {
        private lateinit var server: AppStubServer

        @BeforeClass @JvmStatic
        fun startServer() { server = AccountScreens.startServer() }

        @AfterClass @JvmStatic
        fun stopServer() = AccountScreens.stopServer(server)
    }
}
