/*
 * Defines events for the password-reset OTP flow on profile pages; each subtype stores its inputs
 * and builds a new property map on each read. Page names follow "<lowercased
 * brand>:profile:<step>", lowercased with Locale.ROOT so the device locale cannot change the
 * prefix.
 */
package analytics.screens

import analytics.AnalyticsEvent
import java.util.Locale

sealed class ProfileEvent: AnalyticsEvent {

    data class OtpCodeSubmitted(private val brandCode: String): ProfileEvent() {
        override val name: String = "OTP-Submit Code Tapped"

        override val properties: Map<String, Any>
            get() = mapOf(
                "page_type_app" to "Profile",
                "page_name_app" to "${brandCode.lowercase(Locale.ROOT)}:profile:Reset Password-verification code",
                "brand_app" to brandCode
            )
    }

    /**
     * Reports only the page type and page name, so no brand_app entry is sent. For brandApp "XY"
     * the page name is "xy:profile:Create New Password".
     */
    data class OtpSaveAndSignInTapped(private val brandApp: String): ProfileEvent() {
        override val name: String = "Save and Sign In Tapped"

        override val properties: Map<String, Any>
            get() = mapOf(
                "page_type_app" to "Profile",
                "page_name_app" to "${brandApp.lowercase(Locale.ROOT)}:profile:Create New Password"

            )
    }

    /**
     * Carries no page type or page name, only the brand as given and the fixed feature value
     * "main".
     */
    data class OpenEmail(private val brandCode: String): ProfileEvent() {
        override val name: String = "OTP-Open Email Tapped"

        override val properties: Map<String, Any>
            get() = mapOf(
                "brand_app" to brandCode,
                "feature_app" to "main"
            )
    }



    /**
     * userAuthStatus is passed through unchanged as session_recognition_status_app, beside the
     * same page and brand keys that OtpCodeSubmitted sends.
     */
    data class EmailSubmitted(private val brandCode: String, private val userAuthStatus: String): ProfileEvent() {
        override val name: String = "OTP-Find Your Account Tapped"

        override val properties: Map<String, Any>
            get() = mapOf(
                "page_type_app" to "Profile",
                "page_name_app" to "${brandCode.lowercase(Locale.ROOT)}:profile:Reset Password-Locate Account",
                "brand_app" to brandCode,
                "session_recognition_status_app" to userAuthStatus
            )
    }
}
