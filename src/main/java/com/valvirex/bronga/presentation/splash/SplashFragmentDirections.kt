/*
 * Builds the navigation actions that leave the splash screen: one goes to onboarding with no
 * arguments, and one goes to home with three arguments packed into a Bundle.
 */
package com.valvirex.bronga.presentation.splash

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.valvirex.bronga.R

class SplashFragmentDirections private constructor() {
    /**
     * As a data class, two directions with the same arguments compare equal, and its defaults
     * match those of actionToHome.
     */
    private data class ActionSplashDestToHomeDest(
            val navigateToHome: Boolean = true,
            val deepLink: String? = null,
            val isCompleteOnboarding: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_splash_dest_to_home_dest

        /**
         * A new Bundle is built on every read, and a null deepLink is still put under its key.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("navigateToHome", this.navigateToHome)
                result.putString("deepLink", this.deepLink)
                result.putBoolean("isCompleteOnboarding", this.isCompleteOnboarding)
                return result
            }
    }

    companion object {
        /**
         * Carries only the action id, so the target receives no arguments.
         */
        fun actionToOnboarding(): NavDirections =
                ActionOnlyNavDirections(R.id.action_to_onboarding)

        fun actionToHome(
                navigateToHome: Boolean = true,
                deepLink: String? = null,
                isCompleteOnboarding: Boolean = false
        ): NavDirections = ActionSplashDestToHomeDest(navigateToHome, deepLink,
            isCompleteOnboarding)
    }
}
