package app.monitoring

import android.os.SystemClock
import app.tracking.Interaction
import com.newrelic.agent.android.NewRelic
import performance.toLoadTimeEventName

/**
 * Times screen loads: a started interaction gets a key, and ending it reports the time taken to
 * New Relic (as its interaction) and/or as a custom load-time event.
 */
class AnalyticsLogClient {
    private val startTimes = mutableMapOf<String, Pair<String, Long>>()

    fun startInteraction(interaction: Interaction, isNewRelicEnabled: Boolean, isCustomEnabled: Boolean): String? {
        if (!isNewRelicEnabled && !isCustomEnabled) return null
        val name = interaction.toLoadTimeEventName()
        val key = if (isNewRelicEnabled && NewRelic.isStarted()) NewRelic.startInteraction(name) else "$name-${SystemClock.elapsedRealtimeNanos()}"
        startTimes[key] = name to SystemClock.elapsedRealtime()
        return key
    }

    fun endInteraction(key: String, isNewRelicEnabled: Boolean, isCustomEnabled: Boolean) {
        val (name, start) = startTimes.remove(key) ?: return
        if (isNewRelicEnabled && NewRelic.isStarted()) NewRelic.endInteraction(key)
        if (isCustomEnabled) {
            NewRelicReporter.getInstance().recordEvent("ScreenLoadTime", mapOf("name" to name, "durationMs" to SystemClock.elapsedRealtime() - start))
        }
    }
}
