package com.valvirex.bronga.presentation.welcome

import android.content.Context
import android.content.Intent

/**
 * How screens open the welcome flow (WelcomeFlowActivity, named by class name so that callers do
 * not depend on the sign-in services it runs on): anonymous sign-in, sign-in, join or password reset.
 */
object WelcomeFlow {
    const val EXTRA_MODE = "welcome_mode"
    const val MODE_ANONYMOUS = "anonymous"
    const val MODE_SIGN_IN = "sign_in"
    const val MODE_JOIN = "join"
    const val MODE_RESET_PASSWORD = "reset_password"
    private const val ACTIVITY = "com.valvirex.bronga.presentation.welcome.WelcomeFlowActivity"

    fun anonymousSignInIntent(context: Context): Intent = intent(context, MODE_ANONYMOUS)

    fun signInIntent(context: Context, join: Boolean): Intent = intent(context, if (join) MODE_JOIN else MODE_SIGN_IN)

    fun resetPasswordIntent(context: Context): Intent = intent(context, MODE_RESET_PASSWORD)

    private fun intent(context: Context, mode: String): Intent =
        Intent().setClassName(context, ACTIVITY).putExtra(EXTRA_MODE, mode)
}
