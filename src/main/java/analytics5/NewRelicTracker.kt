/*
 * Adapts the AnalyticsTracker contract to the New Relic Android agent by forwarding each call to
 * the static NewRelic API. start2 must run first with a NewRelic-provider configuration. It turns
 * off crash reporting unless CrashReport is listed, then starts the agent with the configuration's
 * token. startInteraction and endInteraction share a map from event name to the identifier the
 * agent returned, so an end reaches the agent only after a matching start. Attribute maps are
 * copied into mutable String-to-Any maps before they are handed over.
 */
package analytics5

import android.content.Context
import com.newrelic.agent.android.FeatureFlag
import com.newrelic.agent.android.NewRelic
import tracking.Breadcrumb
import tracking.TrackerConfiguration
import tracking.TrackerEvent
import java.text.SimpleDateFormat
import java.util.Locale

class NewRelicTracker(val context: Context) : AnalyticsTracker {

    companion object {
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
    }

    /**
     * Maps each event name to the interaction identifier from NewRelic.startInteraction;
     * endInteraction reads and clears it.
     */
    private var stringAttributes = mutableMapOf<String, String>()
    private var objectAttributes = mutableMapOf<String, Any>()

    override fun recordHandledException(
        exceptionToHandle: Exception,
        exceptionAttributes: Map<String, Any>?
    ) {
        val attributes = mutableMapOf<String, Any>()
        exceptionAttributes?.let {
            for (attr in it.entries) {
                attributes[attr.key] = attr.value
            }
        }
        NewRelic.recordHandledException(exceptionToHandle, attributes)
    }

    override fun endInteraction(event: TrackerEvent) {
        // An end with no stored identifier, because it was never started or was already ended,
        // returns without calling the agent.
        val id = stringAttributes[event.name] ?: return
        stringAttributes.remove(event.name)
        NewRelic.endInteraction(id)
    }

    override fun startInteraction(event: TrackerEvent) {
        val identifier = NewRelic.startInteraction(event.name)
        // Starting the same name twice replaces the earlier identifier, so only the latest one can
        // be ended.
        stringAttributes[event.name] = identifier
    }

    override fun start2(configuration: TrackerConfiguration) {
        // Any other provider throws before the agent is touched.
        if (configuration.provider != TrackerConfiguration.Provider.NewRelic) {
            throw Exception("Invalid provider for configuration. Expected ${TrackerConfiguration.Provider.NewRelic}")
        }

        if (!configuration.features.contains(TrackerConfiguration.Feature.CrashReport)) {
            NewRelic.disableFeature(FeatureFlag.CrashReporting)
        }

        NewRelic.withApplicationToken(configuration.applicationToken).start(context)
    }

    override fun recordBreadcrumb(breadcrumb: Breadcrumb, attributes: Map<String, String>) {
        val map = mutableMapOf<String, Any>()
        for (entry in attributes.entries) {
            map[entry.key] = entry.value
        }
        NewRelic.recordBreadcrumb(breadcrumb.name, map)
    }

    override fun recordCustomEvent(
        eventType: String,
        eventName: String?,
        attributes: Map<String, String>
    ) {
        val map = mutableMapOf<String, Any>()
        for (attr in attributes.entries) {
            map[attr.key] = attr.value
        }
        NewRelic.recordCustomEvent(eventType, eventName, map)
    }

}
