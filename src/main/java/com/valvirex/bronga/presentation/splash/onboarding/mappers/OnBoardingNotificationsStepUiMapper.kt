/*
 * Supplies the onboarding texts for the notifications step from string resources, resolved through
 * a weakly held Context each time a getter is called.
 */
package com.valvirex.bronga.presentation.splash.onboarding.mappers

import android.content.Context
import android.text.Spannable
import brand2.Brand
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.splash.onboarding.OnboardingDescriptions
import com.valvirex.bronga.presentation.splash.onboarding.OnboardingTitle
import java.lang.ref.WeakReference
import app.resources.getString

class OnBoardingNotificationsStepUiMapper(
  context: Context,
  currentBrand: Brand
) : OnboardingUiMapper(currentBrand) {

  private val contextRef = WeakReference(context)

  override fun getStepTitle(): OnboardingTitle = OnboardingTitle(
    mainTitle = getString(contextRef, R.string.notifications_step_title_main),
    abbreviation = getString(contextRef, R.string.notifications_step_title_abbreviation)
  )

  // Only the titles are set; the descriptions keep their defaults
  override fun getStepDescriptions(): OnboardingDescriptions = OnboardingDescriptions(
    title = getString(contextRef, R.string.notifications_step_description_first),
    rewardsTitle = getString(
      contextRef,
      R.string.notifications_step_description_second
    ),
    fastCheckoutTitle = getString(
      contextRef,
      R.string.notifications_step_description_third
    )
  )

  override fun getStepSkipText(): Spannable {
    val textToFormat = getString(contextRef, R.string.notifications_step_skip)
    // Brand styling applies here: for BananaRepublic the skip label is uppercased with
    // Locale.ROOT, for GAP or Athleta it is underlined, and other brands get it as plain text.
    return formatTextAccordingToBrand(textToFormat)
  }

  /**
   * Returns a plain String rather than a Spannable, so no brand styling is applied to the button.
   */
  override fun getButtonNextText(): String =
    getString(contextRef, R.string.notifications_step_btn_next)
}
