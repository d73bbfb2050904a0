/*
 * Tests AppEventBus. post data is persistent and is replayed to a listener as soon as it is added.
 * postVolatile data is held back and delivered only when the bus is initialized. After that,
 * getInitialState for a listed page maps each value's class simple name to the value, and latest
 * returns the newest value of a class.
 */
package com.valvirex.bronga.config

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppConfigTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun eventBusKeepsPersistentDataAndHoldsVolatileDataUntilInitialized() {
        val bus = AppEventBus()
        val seen = mutableListOf<Pair<Any, Boolean>>()
        bus.post("session-key")
        bus.postVolatile(42)
        bus.addListener { data, persistent -> seen += data to persistent }
        // Before initialize, the listener gets only the persistent value, flagged true.
        assertEquals(listOf<Pair<Any, Boolean>>("session-key" to true), seen)

        bus.initialize(app, "production", listOf("home"))
        assertEquals("session-key" to true, seen[0])
        // initialize delivers the held volatile value after the persistent one, flagged false.
        assertEquals(42 to false, seen[1])
        assertEquals("session-key", bus.getInitialState("home")["String"])

        bus.post("second-key")
        // A newer post of the same class replaces what latest returns.
        assertEquals("second-key", bus.latest(String::class.java))
    }
}
