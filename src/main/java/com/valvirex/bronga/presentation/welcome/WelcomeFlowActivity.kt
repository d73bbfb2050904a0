package com.valvirex.bronga.presentation.welcome

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.NavHostFragment
import analytics.AnalyticsService
import anonymousauth.AnonymousAuthViewModel
import app.core.AppDependencies
import app.core.HomeUseCaseProvider
import app.viewmodel.SessionAnalyticsViewModel
import com.valvirex.bronga.R
import services.AnonymousTokenServiceManager
import session.SessionServiceManager

/**
 * The welcome flow. In anonymous mode (the splash found no access token, or the shopper signed out) its
 * AnonymousAuthViewModel fetches an anonymous token and stores the account as anonymous, and the flow finishes
 * with RESULT_OK, or shows the error with a retry. In sign-in mode it shows the
 * sign-in screen (SignInFragment), which finishes with RESULT_OK once signed in. Join and password
 * reset run the session screens (session_nav_graph): registration, or finding the account, its
 * one-time code and the new password; each finishes with RESULT_OK once done.
 */
class WelcomeFlowActivity : AppCompatActivity() {

    internal val analyticsTracker: AnalyticsService get() = AppDependencies.provideAnalyticsService()
    internal val sessionUseCase: SessionServiceManager get() = AppDependencies.provideSessionServiceManager()

    /** The anonymous sign-in: its token, then the shopper id and the account stored as anonymous. */
    private val anonymousAuthViewModel: AnonymousAuthViewModel by viewModels {
        viewModelFactory {
            initializer {
                AnonymousAuthViewModel(
                    AnonymousTokenServiceManager.getOrCreateInstance().getAnonymousTokenService(),
                    HomeUseCaseProvider.accountUseCase,
                    sessionUseCase,
                    AppDependencies.providePersonalizationService(),
                )
            }
        }
    }

    /** Reports the welcome flow's errors (analytics, session expiry). */
    private val sessionAnalyticsViewModel: SessionAnalyticsViewModel by lazy {
        ViewModelProvider(this, SessionAnalyticsViewModelFactory(this))[SessionAnalyticsViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply {
            addView(ProgressBar(context), FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        })
        when (intent?.getStringExtra(EXTRA_MODE)) {
            MODE_ANONYMOUS -> if (savedInstanceState == null) fetchAnonymousToken() else observeAnonymousAuth()
            WelcomeFlow.MODE_SIGN_IN -> if (savedInstanceState == null) {
                supportFragmentManager.beginTransaction().replace(android.R.id.content, app.signin.SignInFragment()).commit()
            }
            WelcomeFlow.MODE_JOIN -> if (savedInstanceState == null) showSession(R.id.register_fragment)
            WelcomeFlow.MODE_RESET_PASSWORD -> if (savedInstanceState == null) showSession(R.id.otp_locate_account_fragment)
            else -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    private fun showSession(start: Int) {
        val host = NavHostFragment()
        supportFragmentManager.beginTransaction().replace(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.graph = host.navController.navInflater.inflate(R.xml.session_nav_graph).apply { setStartDestination(start) }
    }

    private fun fetchAnonymousToken() {
        observeAnonymousAuth()
        anonymousAuthViewModel.fetchUnauthenticatedToken()
    }

    private fun observeAnonymousAuth() {
        anonymousAuthViewModel.getRetryEvents().observe(this) { it.getContentIfNotHandled()?.let {
            setResult(Activity.RESULT_OK)
            finish()
        } }
        anonymousAuthViewModel.errorLiveData.observe(this) { retryable ->
            sessionAnalyticsViewModel.showError(retryable.error)
            showRetry(retryable.error.message, retryable.retryAction)
        }
    }

    private fun showRetry(message: String?, retry: () -> Unit) {
        AlertDialog.Builder(this)
            .setMessage(message ?: getString(R.string.splash_error_default))
            .setCancelable(false)
            .setPositiveButton(R.string.splash_retry) { dialog, _ ->
                dialog.dismiss()
                retry()
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            .show()
    }

    companion object {
        const val EXTRA_MODE = WelcomeFlow.EXTRA_MODE
        const val MODE_ANONYMOUS = WelcomeFlow.MODE_ANONYMOUS
    }
}
