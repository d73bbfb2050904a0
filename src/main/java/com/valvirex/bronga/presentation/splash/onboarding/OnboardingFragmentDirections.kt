/*
 * Builds the navigation actions available from the onboarding screen. A private NavDirections data
 * class carries the home-screen arguments, and the companion object exposes factory functions that
 * callers use instead of the class itself. The global dialog and back-door actions are forwarded
 * unchanged to MainNavGraphDirections.
 */
package com.valvirex.bronga.presentation.splash.onboarding

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvirex.bronga.R
import com.valvirex.common.ui.dialogs.DialogInputModel
import com.valvirex.common.ui.dialogs.DialogModel
import navigation.MainNavGraphDirections

class OnboardingFragmentDirections private constructor() {
  /**
   * The defaults match the factory's, so omitting every argument still navigates home with no deep
   * link and onboarding marked incomplete.
   */
  private data class ActionOnboardingDestToHomeDest(
    val navigateToHome: Boolean = true,
    val deepLink: String? = null,
    val isCompleteOnboarding: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_onboarding_dest_to_home_dest

    override val arguments: Bundle
      get() {
        // A new Bundle is built on each read, and the receiving destination must read back these
        // same string keys, so a key and its reader must be renamed together.
        val result = Bundle()
        result.putBoolean("navigateToHome", this.navigateToHome)
        result.putString("deepLink", this.deepLink)
        result.putBoolean("isCompleteOnboarding", this.isCompleteOnboarding)
        return result
      }
  }

  companion object {
    public fun actionOnboardingDestToHomeDest(
      navigateToHome: Boolean = true,
      deepLink: String? = null,
      isCompleteOnboarding: Boolean = false
    ): NavDirections = ActionOnboardingDestToHomeDest(navigateToHome, deepLink,
        isCompleteOnboarding)

    /**
     * Global actions are built by MainNavGraphDirections, so they stay the same across fragments.
     */
    public fun actionGlobalInformationDialogDest(dialogModel: DialogModel): NavDirections =
        MainNavGraphDirections.informationDialogDest(dialogModel)

    public fun actionGlobalInputDialogDest(dialogModel: DialogInputModel): NavDirections =
        MainNavGraphDirections.inputDialogDest(dialogModel)

    public fun actionGlobalBackDoorDest(): NavDirections = MainNavGraphDirections.backDoorDest()
  }
}
