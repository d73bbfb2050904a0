/*
 * Defines what each onboarding step mapper must supply: title, descriptions, skip text and
 * next-button text. It keeps the brand so that subclasses can share one skip-text styling rule.
 */
package com.valvirex.bronga.presentation.splash.onboarding.mappers

import android.text.Spannable
import android.text.SpannableString
import brand2.Brand
import com.valvirex.bronga.presentation.splash.onboarding.OnboardingDescriptions
import com.valvirex.bronga.presentation.splash.onboarding.OnboardingTitle
import java.util.Locale
import app.ui.underlineText

abstract class OnboardingUiMapper(private val currentBrand: Brand) {

  abstract fun getStepTitle(): OnboardingTitle
  abstract fun getStepDescriptions(): OnboardingDescriptions
  abstract fun getStepSkipText(): Spannable

  abstract fun getButtonNextText(): String

  /**
   * Uppercasing uses Locale.ROOT, so the result does not depend on the device language.
   */
  protected fun formatTextAccordingToBrand(text: String): Spannable {
    return when (currentBrand) {
      Brand.BananaRepublic -> SpannableString.valueOf(text.uppercase(Locale.ROOT))
      Brand.GAP, Brand.Athleta -> underlineText(text)
      else -> SpannableString.valueOf(text)
    }
  }
}
