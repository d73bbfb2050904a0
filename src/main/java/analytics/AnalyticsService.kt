package analytics

import app.analytics.AnalyticsTracker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's one entry point for analytics: every event goes to each registered tracker.
 * Actions are tracked as events, screens and pages as views; persistent data is kept on the
 * visitor profile and volatile data for the session. After [setOptOut] (true) nothing is sent
 * until the user opts back in.
 */
open class AnalyticsService(trackers: List<AnalyticsTracker> = emptyList()) {

    private val trackers = CopyOnWriteArrayList(trackers)

    @Volatile
    var isOptedOut: Boolean = false
        private set

    fun addTracker(tracker: AnalyticsTracker) {
        if (tracker !in trackers) trackers.add(tracker)
    }

    fun setOptOut(optOut: Boolean) {
        isOptedOut = optOut
    }

    fun track(event: AnalyticsEvent) = forEachTracker { it.trackEvent(event.name, event.sentProperties()) }

    fun trackEvent(event: AnalyticsEvent) = track(event)

    fun sendEvent(event: AnalyticsEvent) = track(event)

    fun send(event: AnalyticsEvent) = track(event)

    fun trackExperiment(event: AnalyticsEvent) = track(event)

    fun trackScreen(event: AnalyticsEvent) = forEachTracker { it.sendEvent(event.name, event.sentProperties()) }

    fun trackScreenView(event: AnalyticsEvent) = trackScreen(event)

    fun trackScreenDisplayed(event: AnalyticsEvent) = trackScreen(event)

    fun sendPageEvent(event: AnalyticsEvent) = trackScreen(event)

    fun update(event: AnalyticsEvent) = trackScreen(event)

    /** Keeps the data's values on the visitor profile, across sessions. */
    fun persist(data: AnalyticsEvent) = forEachTracker { it.setStringProfile(data.sentProperties().asStrings()) }

    fun trackPersistentData(data: AnalyticsEvent) = persist(data)

    /** Keeps the data's values for the current session only. */
    fun setVolatileData(data: AnalyticsEvent) = forEachTracker { it.setStringAttributes(data.sentProperties().asStrings()) }

    fun trackVolatileData(data: AnalyticsEvent) = setVolatileData(data)

    /**
     * Sends the names of the user properties whose data-layer values the trackers forward as
     * user properties.
     */
    fun sendUserProperties(keys: List<String>) =
        forEachTracker { it.trackEvent(USER_PROPERTIES_EVENT, mapOf(USER_PROPERTIES_KEY to keys)) }

    /** Badges of the first tracker that keeps them; none without a tracker. */
    suspend fun getBadges(): Flow<List<String>> = trackers.firstOrNull()?.fetchBadges() ?: flowOf(emptyList())

    private inline fun forEachTracker(action: (AnalyticsTracker) -> Unit) {
        if (isOptedOut) return
        trackers.forEach(action)
    }

    @Suppress("UNCHECKED_CAST")
    private fun AnalyticsEvent.sentProperties(): Map<String, Any> =
        properties.filterValues { it != null } as Map<String, Any>

    private fun Map<String, Any>.asStrings(): MutableMap<String, String> =
        entries.associateTo(mutableMapOf()) { it.key to it.value.toString() }

    companion object {
        const val USER_PROPERTIES_EVENT = "User Properties"
        const val USER_PROPERTIES_KEY = "user_properties_app"
    }
}
