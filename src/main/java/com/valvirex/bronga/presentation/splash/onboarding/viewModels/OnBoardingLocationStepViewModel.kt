/*
 * Reuses the onboarding animation sequence with the location-step mapper. When the title animation
 * ends, it logs the location services screen as displayed under the current brand's name.
 */
package com.valvirex.bronga.presentation.splash.onboarding.viewModels

import androidx.lifecycle.viewModelScope
import com.valvirex.bronga.presentation.splash.onboarding.OnboardingEventsAnalytics
import com.valvirex.bronga.presentation.splash.onboarding.mappers.OnBoardingLocationsStepUiMapper
import kotlinx.coroutines.launch
import brand2.Brand

class OnBoardingLocationStepViewModel(
    mapper: OnBoardingLocationsStepUiMapper,
    private val onboardingEventsAnalytics: OnboardingEventsAnalytics,
    private val currentBrand: Brand
) : OnBoardingAnimationsViewModel(mapper) {

    override fun onTitleAnimationEnd() {
        super.onTitleAnimationEnd()

        // This runs alongside the parent's delayed emissions rather than after them.
        viewModelScope.launch {
            onboardingEventsAnalytics.trackOnboardingLocationServicesScreenDisplayed(currentBrand.brandName)
        }
    }
}
