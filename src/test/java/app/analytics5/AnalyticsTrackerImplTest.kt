/*
 * Checks AnalyticsTrackerImpl through a RecordingTracker by comparing the events each call
 * records. A synced account sends two events: a screen event followed by a user-properties event
 * that lists property names. The other calls shown send one event each, and the tests depend on
 * the recorded order.
 */
package app.analytics5

import analytics.AnalyticsService
import analytics.RecordingTracker
import org.junit.Assert.assertEquals
import org.junit.Test

class AnalyticsTrackerImplTest {

    private val tracker = RecordingTracker()
    private val analytics = AnalyticsTrackerImpl(AnalyticsService(listOf(tracker)))

    @Test
    fun `a synced account sends its screen event, then the user property names`() {
        analytics.trackAccountSynced()

        assertEquals(2, tracker.sent.size)
        assertEquals("event Account Synced {page_type_app=Account}", tracker.sent[0])
        val properties = tracker.sent[1]
        // Only the two ends of the property list are pinned, so names in the middle can change
        // without this test failing.
        assertEquals(true, properties.startsWith("event User Properties {user_properties_app=[cardholder_status_app, email_address_app,"))
        assertEquals(true, properties.endsWith("signin_status_app, ext_customer_id_app]}"))
    }

    @Test
    fun `the one-time-password steps send their profile events with the brand lowercased in the page name`() {
        // Each of these calls sends one OTP event; the expected order is Submit Code, Find Your
        // Account, Open Email.
        analytics.trackBrandApp("GP")
        analytics.trackAuthStatus("ON", "recognized")
        analytics.trackBrandCode("BR")

        assertEquals(
            listOf(
                "event OTP-Submit Code Tapped",
                "event OTP-Find Your Account Tapped",
                "event OTP-Open Email Tapped"
            ),
            tracker.sent.map { it.substringBefore(" {") }
        )
        // The brand passed in, GP or ON, is expected in lower case as the page-name prefix, while
        // brand_app for BR stays upper case.
        assertEquals(true, tracker.sent[0].contains("page_name_app=gp:profile:Reset Password-verification code"))
        assertEquals(true, tracker.sent[1].contains("page_name_app=on:profile:Reset Password-Locate Account"))
        assertEquals(true, tracker.sent[1].contains("session_recognition_status_app=recognized"))
        assertEquals(true, tracker.sent[2].contains("brand_app=BR"))
    }

    @Test
    fun `sign-in from the account screen is reported as a sign-in tap on Account`() {
        analytics.trackSignInUpAccount()

        assertEquals(true, tracker.sent.single().startsWith("event Sign In Tapped"))
        assertEquals(true, tracker.sent.single().contains("screen_app=Account"))
    }
}
