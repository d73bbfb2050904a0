/*
 * Checks that analytics from BrazeConsentManager reaches an added tracker only while consent is
 * given. The revoked event sent after setConsent(false) reaches the tracker not at all, and the
 * granted event sent after setConsent(true) arrives as one formatted line.
 */
package app.consent

import analytics.RecordingTracker
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class ConsentTest {

    @Test
    fun `withdrawn consent stops analytics until it is given again`() {
        val manager = BrazeConsentManager(ApplicationProvider.getApplicationContext<Application>())
        val analytics = manager.getAnalyticsService()
        val tracker = RecordingTracker()
        analytics.addTracker(tracker)

        manager.setConsent(false)
        ConsentEvents(analytics).sendConsentRevoked()
        assertEquals(emptyList<String>(), tracker.sent)

        manager.setConsent(true)
        ConsentEvents(analytics).sendConsentGranted()
        // The expected line has an empty session id and consent:true, and the revoked event sent
        // earlier is not in the list.
        assertEquals(
            listOf("event Personal Info Consent Toggled {fs_session_id_app=, consent_manager_app=consent:true}"),
            tracker.sent
        )
    }
}
