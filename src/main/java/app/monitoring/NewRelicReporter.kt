package app.monitoring

import android.content.Context
import com.newrelic.agent.android.NewRelic

/**
 * The app's one New Relic reporter: starts the agent with the application token (a blank token starts
 * nothing) and records custom events while the agent runs.
 */
class NewRelicReporter private constructor() {

    fun start(applicationToken: String, context: Context) {
        if (applicationToken.isNotBlank() && !NewRelic.isStarted()) NewRelic.withApplicationToken(applicationToken).start(context.applicationContext)
    }

    fun recordEvent(eventType: String, attributes: Map<String, Any?>) {
        if (NewRelic.isStarted()) NewRelic.recordCustomEvent(eventType, attributes.filterValues { it != null }.mapValues { it.value!! })
    }

    companion object {
        private val reporter by lazy { NewRelicReporter() }

        fun getInstance(): NewRelicReporter = reporter
    }
}
