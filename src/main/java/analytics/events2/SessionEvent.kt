/*
 * Builds the sign-in and registration analytics events as a sealed hierarchy, where each subtype
 * fixes an event name and computes a property map on every read. Most subtypes start from the
 * shared sessionParams map, which holds the current FullStory session under "fs_session_id_app",
 * and add their own screen and account fields with plus. A caller only constructs a subtype and
 * reads name and properties through AnalyticsEvent; no other call order is needed.
 */
package analytics.events2

import analytics.AnalyticsEvent
import analytics4.AppEvent
import com.fullstory.FS

sealed class SessionEvent: AnalyticsEvent {
    /**
     * This is evaluated once per instance, at construction, not on each read of properties. For
     * the object subtypes that means once, when the object is first initialized, so they keep
     * reporting that first session for the rest of the process.
     */
    val sessionParams = mapOf("fs_session_id_app" to FS.getCurrentSession())

    //region account access
    object ExitedSignInFlow: SessionEvent() {
        override val name: String
            get() = "Exited Sign In Flow"

        override val properties: Map<String, Any>
            get() = sessionParams
    }

    object ExitedRegisterFlow: SessionEvent() {
        override val name: String
            get() = "Exited Register Flow"

        override val properties: Map<String, Any>
            get() = sessionParams
    }

    /**
     * Properties are sessionParams plus one "screen_app" entry. Because plus returns a new map,
     * the shared sessionParams is left unchanged.
     */
    data class SignInTapped(private val screen: String): SessionEvent() {
        override val name: String
            get() = "Sign In Tapped"

        override val properties: Map<String, Any>
            get() = sessionParams.plus(Pair("screen_app", screen))
    }

    data class RegisterTapped(private val screen: String): SessionEvent() {
        override val name: String
            get() = "Register Tapped"

        override val properties: Map<String, Any>
            get() = sessionParams.plus(Pair("screen_app", screen))
    }

    /**
     * Properties are built from a fresh map rather than from sessionParams, so this event carries
     * only the page type "Profile" and the given page name, with no session key.
     */
    data class CustomerLoginUnsuccessful(private val brandApp: String, private val pageName: String): SessionEvent() {
        override val name: String
            get() = "Customer Login Unsuccessful"

        override val properties: Map<String, Any>
            get() = mapOf(
                "page_type_app" to "Profile",
                "page_name_app" to pageName
            )
    }

    data class UserRegistered(
        private val screen: String,
        private val subscription: String,
        private val checkoutType: String,
        private val rewardsEnrollmentEquity: AppEvent.RewardsEnrollmentEquity,
        private val cardHolderStatusKey: String,
        private val mtlStatusKey: String,
        private val loyaltyTierStatus: String
    ): SessionEvent(){
        override val name: String
            get() = "User Registered"
        /**
         * The right-hand map is merged onto sessionParams, giving eight keys in all.
         * rewardsEnrollmentEquity is reported through its label rather than as the object itself.
         */
        override val properties: Map<String, Any>
            get() = sessionParams.plus(mapOf(
                "screen_app" to screen,
                "subscription_app" to subscription,
                "checkout_type_app" to checkoutType,
                "rewards_enrollment_equity_app" to rewardsEnrollmentEquity.label,
                "cardholder_status_app" to cardHolderStatusKey,
                "mtl_status_app" to mtlStatusKey,
                "loyalty_tier_status_app" to loyaltyTierStatus
            ))
    }

    data class UserSignedIn(
        private val screen: String,
        private val checkoutType: String,
        private val rewardsEnrollmentEquity: AppEvent.RewardsEnrollmentEquity,
        private val cardHolderStatusKey: String,
        private val mtlStatusKey: String,
        private val loyaltyTierStatus: String
    ): SessionEvent(){
        override val name: String
            get() = "User Signed in"
        override val properties: Map<String, Any>
            get() = sessionParams.plus(mapOf(
                "screen_app" to screen,
                "checkout_type_app" to checkoutType,
                "rewards_enrollment_equity_app" to rewardsEnrollmentEquity.label,
                "cardholder_status_app" to cardHolderStatusKey,
                "mtl_status_app" to mtlStatusKey,
                "loyalty_tier_status_app" to loyaltyTierStatus
            ))
    }

    /**
     * This shares the "User Signed in" name with UserSignedIn, so the two differ only in their
     * properties. This one reports the session, screen, checkout type and equity label, with no
     * cardholder, mtl or loyalty tier keys.
     */
    data class GuestUserSignedIn(
        private val screen: String,
        private val checkoutType: String,
        private val rewardsEnrollmentEquity: AppEvent.RewardsEnrollmentEquity,
    ): SessionEvent(){
        override val name: String
            get() = "User Signed in"
        override val properties: Map<String, Any>
            get() = sessionParams.plus(mapOf(
                "screen_app" to screen,
                "checkout_type_app" to checkoutType,
                "rewards_enrollment_equity_app" to rewardsEnrollmentEquity.label
            ))
    }

}
