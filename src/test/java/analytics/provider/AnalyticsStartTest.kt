package analytics.provider

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.analytics3.TealiumAnalytics
import app.analytics4.EventTracker
import app.analytics4.TrackerRegistry
import app.core.AppDependencies
import app.core.AppLocator
import app.prefs2.LaunchPreferences
import app.prefs2.WelcomePreferences
import auth.session.TokenStore
import com.tealium.dispatcher.TealiumEvent
import com.valvirex.bronga.config.BrongaApp
import com.valvirex.bronga.presentation.home.HomeActivity
import environment.EnvironmentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import platform.AppContextHelper
import java.time.Duration

// The manifest's application, BrongaApp, starts the app (and its analytics trackers) before the test.
@RunWith(RobolectricTestRunner::class)
class AnalyticsStartTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: AppStubServer

    @Before
    fun setUp() {
        object : AppLocator() {}.clear() // the locator keeps the app container (base URL) of an earlier class
        server = AppStubServer().start()
        TrackerRegistry.setEventTracker(EventTracker(app))
        EnvironmentManager(app).setEnvironment("Test", server.baseUrl())
        TokenStore(AppContextHelper(app)).setAccessToken("stored-token")
        WelcomePreferences(app, false).reset()
    }

    @After
    fun tearDown() {
        AppDependencies.clear()
        object : AppLocator() {}.clear()
        server.stop()
    }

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
