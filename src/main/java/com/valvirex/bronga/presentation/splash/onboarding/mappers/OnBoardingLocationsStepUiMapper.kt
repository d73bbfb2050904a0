/*
 * Supplies the onboarding texts for the locations step. Every string is read from resources
 * through a weakly held Context, so the mapper does not keep that Context alive.
 */
package com.valvirex.bronga.presentation.splash.onboarding.mappers

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import brand2.Brand
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.splash.onboarding.OnboardingDescriptions
import com.valvirex.bronga.presentation.splash.onboarding.OnboardingTitle
import java.lang.ref.WeakReference
import app.resources.getString

class OnBoardingLocationsStepUiMapper(
  context: Context,
  currentBrand: Brand
) : OnboardingUiMapper(currentBrand) {

  /**
   * Held weakly, and each getter resolves its strings through this reference when it is called
   * rather than caching them.
   */
  private val contextRef = WeakReference(context)

  override fun getStepTitle(): OnboardingTitle = OnboardingTitle(
    mainTitle = getString(contextRef, R.string.locations_step_title_main),
    abbreviation = getString(contextRef, R.string.locations_step_title_abbreviation)
  )

  // Only the titles are set; the descriptions keep their defaults
  override fun getStepDescriptions(): OnboardingDescriptions = OnboardingDescriptions(
    title = getString(contextRef, R.string.locations_step_description_first),
    rewardsTitle = getString(contextRef, R.string.locations_step_description_second),
    fastCheckoutTitle = getString(contextRef, R.string.locations_step_description_third)
  )

  /**
   * Unlike the notifications and login steps, this skip text does not go through
   * formatTextAccordingToBrand, so it is neither uppercased nor underlined for any brand.
   */
  override fun getStepSkipText(): Spannable {
    val textToFormat = getString(contextRef, R.string.locations_step_skip)
    return SpannableString.valueOf(textToFormat)
  }

  override fun getButtonNextText(): String = getString(contextRef, R.string.locations_step_btn_next)
}
