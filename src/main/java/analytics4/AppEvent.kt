/*
 * Defines app-level analytics events, each with a fixed event name and a property map. Every event
 * starts from sessionProperties, which holds the current FullStory session id. Most events add
 * their own constructor values to it with map plus, which returns a new map and leaves
 * sessionProperties unchanged.
 */
package analytics4

import analytics.AnalyticsEvent
import analyticsutil.AnalyticsHelper
import com.fullstory.FS

sealed class AppEvent : AnalyticsEvent {

    /**
     * Evaluated once per event instance at creation. For the object events, that happens on first
     * access of the object, so they keep reporting that same session id afterwards.
     */
    val sessionProperties =
        mapOf("fs_session_id_app" to FS.getCurrentSession())

    object BackButtonTappedEvent : AppEvent() {
        override val name get() = "Back Button Tapped"
        override val properties: Map<String, Any> get() = sessionProperties
    }

    data class BrandSwitchedEvent(
        private val currentBrand: String,
        private val newBrand: String
    ) : AppEvent() {
        override val name get() = "Brand Switched"
        /**
         * Example: switching from "A" to "B" sends brand_app "A" and brand_switch_app "A-B".
         */
        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf(
                "brand_app" to currentBrand,
                "brand_switch_app" to "$currentBrand-$newBrand"
            )
    }

    data class ErrorStateViewedEvent(
        private val errorCode: String,
        private val errorType: String,
        private val glSession: String
    ) : AppEvent() {
        override val name get() = "Error State Viewed"
        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf(
                "error_code_app" to AnalyticsHelper.buildErrorCode(
                    errorCode = errorCode,
                    errorType = errorType
                ),
                "error_type_app" to errorType,
                "gl_session_app" to glSession
            )
    }

    data class ForgotPasswordTappedEvent(
        private val loyaltyTierStatus: String
    ) : AppEvent() {
        override val name get() = "Forgot Password Tapped"
        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf("loyalty_tier_status_app" to loyaltyTierStatus)
    }

    object RecoverPasswordTappedEvent : AppEvent() {
        override val name get() = "Recover Password Tapped"
        override val properties: Map<String, Any> get() = sessionProperties
    }

    data class RewardsEnrollmentTappedEvent(
        private val loyaltyTierStatus: String,
        private val rewardsEnrollmentEquity: RewardsEnrollmentEquity,
        private val screen: String
    ) : AppEvent() {
        override val name get() = "Rewards Enrollment Tapped"
        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf(
                "loyalty_tier_status_app" to loyaltyTierStatus,
                "rewards_enrollment_equity_app" to rewardsEnrollmentEquity.label,
                "screen_app" to screen
            )
    }

    /**
     * RewardsEnrollmentTappedEvent sends each constant's label, not its name, as
     * rewards_enrollment_equity_app; for example, JoinCTA is reported as "Banner:Join".
     */
    enum class RewardsEnrollmentEquity(val label: String) {
        SignInCTA("Banner:Sign in"),
        RegisterCTA("Banner:Join for free"),
        ProfileCTA("Banner:Complete profile"),
        NavyistRewardsCTA("Banner:Enroll in Navyist Rewards"),
        JoinCTA("Banner:Join")
    }

    data class VideoPlayedStartedEvent(
        private val screen: String,
        private val videoName: String
    ) : AppEvent() {
        override val name get() = "Video played-started"
        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf("screen_app" to screen, "video_name_app" to videoName)
    }

    data class ApplicationUpdatedEvent(
        private val previousBuild: String,
        private val previousVersion: String
    ) : AppEvent() {
        /**
         * Only the previous build and version supplied by the caller are sent; the current ones
         * are not added.
         */
        override val name get() = "Application Updated"
        override val properties: Map<String, Any>
            get() = sessionProperties + mapOf(
                "previous_build" to previousBuild,
                "previous_version" to previousVersion
            )
    }
}
