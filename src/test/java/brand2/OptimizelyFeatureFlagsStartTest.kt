package brand2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.core.AppDependencies
import app.ui.widget.AppConfig
import com.valvirex.bronga.config.BrongaApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The manifest's application, BrongaApp, starts the app (and its feature SDK) before the test.
@RunWith(RobolectricTestRunner::class)
class OptimizelyFeatureFlagsStartTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        AppDependencies.clear()
    }

    @Test
    fun theStartGivesTheLocatorTheFlagClientOfTheBundledDatafile() {
        assertTrue(app is BrongaApp)
        val flags = AppDependencies.featureFlags
        assertTrue(flags is OptimizelyFeatureFlags)
        flags!!
        assertEquals("1", flags.getOptimizelyConfig()?.revision)
        // No flag or experiment in the bundled datafile: every flag is off, no variation is given.
        assertFalse(flags.isEnabled("any_flag"))
        assertNull(flags.getVariation("any_experiment"))
        assertNull(flags.getStringVariable("any_flag", "text", null))

        // The same brand and build type keep the client; another brand builds a new one.
        val brand = AppConfig.getInstance(app).brand
        val isDebug = (app.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0
        assertSame(flags, OptimizelyFeatureFlags.getOrCreate(app, brand, isDebug))
        val other = Brand.values().first { it != brand }
        assertNotSame(flags, OptimizelyFeatureFlags.getOrCreate(app, other, isDebug))
        OptimizelyFeatureFlags.getOrCreate(app, brand, isDebug)
    }
}
