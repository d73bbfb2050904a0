/*
 * Checks AnalyticsServiceProvider as the app-wide holder of the analytics service. A second
 * initialize returns the same tracker list, which holds one TealiumAnalytics. Data passed to
 * persist and setVolatileData ends up in that Tealium instance's data layer under the same keys.
 */
package analytics.provider

import analytics.AnalyticsEvent
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.analytics3.TealiumAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class AnalyticsServiceProviderTest {

    @Test
    fun `once started, the app-wide service keeps visitor data in Tealium, and a second start changes nothing`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val provider = AnalyticsServiceProvider.getInstance()
        val trackers = provider.initialize(app)
        // assertSame shows the second initialize returns the first call's list instead of building
        // new trackers.
        assertSame(trackers, provider.initialize(app))
        // single() fails unless the list holds exactly one tracker, and !! fails if Tealium was
        // not created.
        val tealium = (trackers.single() as TealiumAnalytics).getTealium()!!

        provider.getAnalyticsService().persist(object : AnalyticsEvent {
            override val name = "Session Key"
            override val properties: Map<String, Any?> = mapOf("session_key_app" to "k-1")
        })
        provider.getAnalyticsService().setVolatileData(object : AnalyticsEvent {
            override val name = "Referrer"
            override val properties: Map<String, Any?> = mapOf("referrer_url_app" to "https://example.test/x")
        })

        assertEquals("k-1", tealium.dataLayer.getString("session_key_app"))
        assertEquals("https://example.test/x", tealium.dataLayer.getString("referrer_url_app"))
    }
}
