/*
 * Adds a recording LogEndPoint to Logger.endpoints before each test and removes it afterwards, so
 * CampaignLogger.write calls can be checked by level and message. The saved messages that sendOnce
 * consults are cleared first, so results do not depend on test order.
 */
package com.garnora.granifysdk.campaigns

import android.app.Application
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.LogEndPoint
import com.garnora.granifysdk.logging.LogSource
import com.garnora.granifysdk.logging.Logger
import kotlinx.serialization.json.JsonElement
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Robolectric: the console endpoint writes to android.util.Log.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class CampaignLoggerTest {
    /**
     * Only the level and message of each write are kept; the function, line, source and context
     * are dropped.
     */
    private val written = mutableListOf<Pair<Level, String>>()
    private val recorder = object : LogEndPoint {
        override var threshold: Level = Level.DEBUG
        override fun write(message: String, logLevel: Level, function: String, line: Int, source: LogSource, context: Map<String, JsonElement>?) {
            written.add(logLevel to message)
        }
    }

    @Before
    fun setUp() {
        CampaignLogger.clearSavedMessages()
        Logger.endpoints.add(recorder)
    }

    @After
    fun tearDown() {
        // Removal keeps later tests in the same process from writing into this list.
        Logger.endpoints.remove(recorder)
    }

    @Test
    fun `sendOnce logs a message once per offer and level`() {
        // Two identical sendOnce writes log one INFO. WARN for the same offer and the same level
        // for another offer each count as new. A write without sendOnce always logs, and "info"
        // and "WARN" both map to their levels.
        repeat(2) { CampaignLogger.write("offer-1", "shown", "info", sendOnce = true) }
        CampaignLogger.write("offer-1", "shown", "WARN", sendOnce = true)
        CampaignLogger.write("offer-2", "shown", "info", sendOnce = true)
        CampaignLogger.write("offer-1", "shown", "info")
        assertEquals(listOf(Level.INFO, Level.WARN, Level.INFO, Level.INFO), written.map { it.first })
    }

    @Test
    fun `an unknown level is reported as an error instead of the message`() {
        // "loud" matches no level, so a single ERROR naming the string is written in place of the
        // message.
        CampaignLogger.write("offer-1", "shown", "loud")
        assertEquals(listOf(Level.ERROR to "Invalid log level string was provided. loud is not a valid log level."), written)
    }
}
