package app.monitoring

import com.newrelic.agent.android.NewRelic

/** Records the app's custom monitoring events with the New Relic agent (nothing is sent until the agent is started). */
class NewRelicReporter private constructor() {

    fun recordEvent(eventType: String, attributes: Map<String, Any>): Boolean =
        NewRelic.recordCustomEvent(eventType, attributes)

    companion object {
        @Volatile
        private var instance: NewRelicReporter? = null

        fun getInstance(): NewRelicReporter =
            instance ?: synchronized(this) { instance ?: NewRelicReporter().also { instance = it } }
    }
}
