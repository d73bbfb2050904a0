package providers

import app.lifecycle2.ProviderContext
import app.lifecycle2.ProviderFactory
import app.lifecycle2.SnapshotProvider
import com.newrelic.agent.android.NewRelic

/** Reports the monitoring agent's session, so a session's data can be matched with its traces. */
object NewRelicProvider : ProviderFactory {
    override fun create(context: ProviderContext): SnapshotProvider = object : SnapshotProvider {
        override val name = "newrelic"
        override suspend fun collectData(): Map<String, Any?> {
            val started = NewRelic.isStarted()
            return mapOf(
                "$name.started" to started,
                "$name.sessionId" to if (started) NewRelic.currentSessionId() else null,
            )
        }
    }
}
