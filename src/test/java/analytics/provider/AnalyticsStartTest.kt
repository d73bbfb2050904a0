package analytics.provider

import android.os.Looper
import androidx.test.core.app.ActivityScenario
import app.HomeScreenWalk
import app.analytics3.TealiumAnalytics
import app.prefs2.LaunchPreferences
import com.tealium.dispatcher.TealiumEvent
import com.valvirex.bronga.config.BrongaApp
import com.valvirex.bronga.presentation.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// The manifest's application, BrongaApp, starts the app (and its analytics trackers) before the test.
class AnalyticsStartTest : HomeScreenWalk() {
    @Test
    fun afterTheStartTheSplashsUpdateEventReachesTealium() {
        assertTrue(app is BrongaApp)
        // The app's start registered Tealium with the app-wide analytics service.
        val tealium = (AnalyticsServiceProvider.getInstance().initialize(app).single() as TealiumAnalytics).getTealium()!!
        fun updates() = tealium.dispatched.filterIsInstance<TealiumEvent>().filter { it.eventName == "Application Updated" }
        val before = updates().size
        // An earlier build was launched last: the splash reports the update.
        LaunchPreferences(app).apply { setBuild("400"); setVersion("13.0.0") }

        val scenario = ActivityScenario.launch(HomeActivity::class.java)
        val end = System.currentTimeMillis() + 10_000
        while (updates().size == before && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        val event = updates().drop(before).single()
        assertEquals("application_updated", event.payload()["standard_event_name"])
        assertEquals("13.0.0", event.payload()["previous_version"])
        scenario.close()
    }
}
