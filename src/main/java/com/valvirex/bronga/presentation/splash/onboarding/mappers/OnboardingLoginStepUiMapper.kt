/*
 * Supplies the login-step onboarding texts, choosing string resources and letter case per brand.
 * Each description field is resolved separately: a when picks the resource for the current brand,
 * and then a let uppercases the text for BananaRepublic. For other brands the rewards and
 * fast-checkout titles are capitalized, the first title is left as written, and the descriptions
 * are never changed in case.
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
import ui.capitalize

internal class OnboardingLoginStepUiMapper(
  context: Context,
  private val currentBrand: Brand
) : OnboardingUiMapper(currentBrand) {

  private val contextRef = WeakReference(context)

  /**
   * Returns an empty string, so this step supplies no next-button label.
   */
  override fun getButtonNextText(): String = ""

  /**
   * The case rule differs from the description titles: Athleta is uppercased here as well, while
   * in getStepDescriptions only BananaRepublic is.
   */
  override fun getStepTitle(): OnboardingTitle {
    val title = getString(contextRef, R.string.sign_step_main_title)
    return OnboardingTitle(
      mainTitle = if (listOf(Brand.BananaRepublic, Brand.Athleta)
          .contains(currentBrand)
      ) title.uppercase() else title.capitalize(),
      abbreviation = getString(contextRef, R.string.sign_step_step_abbreviation)
    )
  }

  /**
   * For GAP, every field except the rewards title takes a GAP-specific resource.
   */
  override fun getStepDescriptions(): OnboardingDescriptions {
    val title = getString(
      contextRef, when (currentBrand) {
        Brand.GAP -> R.string.sign_step_gap_title
        else -> R.string.sign_step_title
      }
    ).let {
      if (currentBrand == Brand.BananaRepublic) it.uppercase()
      else it
    }

    val titleDescription = getString(
      contextRef, when (currentBrand) {
        Brand.GAP -> R.string.sign_step_gap_main_description
        else -> R.string.sign_step_main_description
      }
    )

    val rewardsTitle = getString(
      contextRef, when (currentBrand) {
        Brand.OldNavy -> R.string.sign_step_old_navy_step_two_title
        else -> R.string.sign_step_step_two_title
      }
    ).let {
      if (currentBrand == Brand.BananaRepublic) it.uppercase()
      else it.capitalize()
    }

    val rewardsDescription = getString(
      contextRef, when (currentBrand) {
        Brand.GAP -> R.string.sign_step_gap_step_two_description
        else -> R.string.sign_step_step_two_description
      }
    )

    // GAP and OldNavy share the GAP three-title resource. For OldNavy, the rewards title and the
    // fast-checkout description come from OldNavy resources, while the main title, its description
    // and the rewards description use the defaults.
    val fastCheckoutTitle = getString(
      contextRef, when {
        currentBrand === Brand.GAP || currentBrand === Brand.OldNavy ->
          R.string.sign_step_gap_step_three_title

        else -> {
          R.string.sign_step_step_three_title
        }
      }
    ).let {
      if (currentBrand == Brand.BananaRepublic) it.uppercase()
      else it.capitalize()
    }

    val fastCheckoutDescription = getString(
      contextRef, when (currentBrand) {
        Brand.GAP -> R.string.sign_step_gap_step_three_description
        Brand.OldNavy -> R.string.sign_step_old_navy_step_three_description
        else -> R.string.sign_step_step_three_description
      }
    )

    // The arguments are positional, so their order must match the parameter order of
    // OnboardingDescriptions.
    return OnboardingDescriptions(
      title,
      titleDescription,
      rewardsTitle,
      rewardsDescription,
      fastCheckoutTitle,
      fastCheckoutDescription
    )
  }

  override fun getStepSkipText(): Spannable {
    val textToFormat = getString(contextRef, R.string.skip_txt)
    return formatTextAccordingToBrand(textToFormat)
  }
}
