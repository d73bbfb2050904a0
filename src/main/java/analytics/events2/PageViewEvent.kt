/*
 * Defines page-view analytics events as a sealed hierarchy in which each subclass supplies a fixed
 * event name and a properties map keyed by page_type_app and page_name_app. Whatever consumes an
 * AnalyticsEvent reads these two values.
 */
package analytics.events2

import analytics.AnalyticsEvent

sealed class PageViewEvent : AnalyticsEvent {
    data class RegisterScreenDisplayed(
        private val pageType: String, private val pageName: String
    ) : PageViewEvent() {
        override val name: String
            get() = "Register"
        override val properties: Map<String, Any?>
            get() = mapOf(
            "page_type_app" to pageType, "page_name_app" to pageName
        )
    }

    data class SignInScreenDisplayed(
        private val pageType: String, private val pageName: String
    ) : PageViewEvent() {
        override val name: String
            get() = "Sign In"
        override val properties: Map<String, Any?>
            get() = mapOf(
            "page_type_app" to pageType, "page_name_app" to pageName
        )
    }

    data class RecoverPasswordScreenDisplayed(
        private val pageType: String, private val pageName: String
    ) : PageViewEvent() {
        override val name: String
            get() = "Recover Password"
        override val properties: Map<String, Any?>
            get() = mapOf(
            "page_type_app" to pageType, "page_name_app" to pageName
        )
    }

    /**
     * Unlike the other events, the page type is fixed to Profile and the page name is built from
     * the brand. For example, brandApp "Foo" yields "foo:profile:Create New Password", because the
     * name getter is reused as the last segment.
     */
    data class CreateNewPassword(private val brandApp: String) : PageViewEvent() {
        override val name: String
            get() = "Create New Password"
        override val properties: Map<String, Any?>
            get() = mapOf(
            "page_type_app" to "Profile", "page_name_app" to "${brandApp.lowercase()}:profile:$name"
        )
    }
}
