/*
 * Reuses the onboarding animation sequence with the notification-step mapper. When the title
 * animation ends, it logs the push notification screen as displayed under the current brand's
 * name.
 */
package com.valvirex.bronga.presentation.splash.onboarding.viewModels

import androidx.lifecycle.viewModelScope
import com.valvirex.bronga.presentation.splash.onboarding.OnboardingEventsAnalytics
import com.valvirex.bronga.presentation.splash.onboarding.mappers.OnBoardingNotificationsStepUiMapper
import kotlinx.coroutines.launch
import brand2.Brand

class OnBoardingNotificationStepViewModel(
    notificationStepMapper: OnBoardingNotificationsStepUiMapper,
    private val onboardingEventsAnalytics: OnboardingEventsAnalytics,
    private val currentBrand: Brand
) : OnBoardingAnimationsViewModel(notificationStepMapper) {

    override fun onTitleAnimationEnd() {
        super.onTitleAnimationEnd()

        // This runs at the same time as the parent's delayed subtitle and button emissions, not
        // after them.
        viewModelScope.launch {
            onboardingEventsAnalytics.trackOnboardingPushNotificationScreenDisplayed(currentBrand.brandName)
        }
    }
}
