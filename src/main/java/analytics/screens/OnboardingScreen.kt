/*
 * Defines onboarding screen-view events, each holding a brand code and building a fresh four-entry
 * map on every read of properties. All three share the page type and screen "Onboarding" and
 * differ only in name and in the last segment of page_name_app.
 */
package analytics.screens

import analytics.AnalyticsEvent
import java.util.Locale

sealed class OnboardingScreen: AnalyticsEvent {

    //region onboarding screen
    data class OnboardingLoginScreen(private val brandCode: String): OnboardingScreen() {
        override val name: String = "Onboarding Login Gate"

        /**
         * page_name_app lowercases the brand with Locale.ROOT, so the result does not depend on
         * the device locale, while brand_app keeps the original case. For brandCode "ABC" this
         * gives "abc:Onboarding:Login Gate" and "ABC".
         */
        override val properties: Map<String, Any>
            get() = mapOf(
                "page_type_app" to "Onboarding",
                "page_name_app" to "${brandCode.lowercase(Locale.ROOT)}:Onboarding:Login Gate",
                "brand_app" to brandCode,
                "screen_app" to "Onboarding"
            )
    }

    data class OnboardingLocationServicesScreen(private val brandCode: String): OnboardingScreen() {
        override val name: String = "Onboarding Location Services"

        override val properties: Map<String, Any>
            get() = mapOf(
                "page_type_app" to "Onboarding",
                "page_name_app" to "${brandCode.lowercase(Locale.ROOT)}:Onboarding:Location Services",
                "brand_app" to brandCode,
                "screen_app" to "Onboarding"
            )
    }

    data class OnboardingPushNotificationScreen(private val brandCode: String): OnboardingScreen() {
        override val name: String = "Onboarding Push Notifications"

        override val properties: Map<String, Any>
            get() = mapOf(
                "page_type_app" to "Onboarding",
                "page_name_app" to "${brandCode.lowercase(Locale.ROOT)}:Onboarding:Push Notifications",
                "brand_app" to brandCode,
                "screen_app" to "Onboarding"
            )
    }


}
