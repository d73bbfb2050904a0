/*
 * Implements AnalyticsTracker for tests by appending one string per call to sent. Each string
 * starts with the kind of call (event, view, profile or session), then the name where there is one
 * and the map's toString. Other calls do nothing, and fetchBadges and getVisitorId answer empty
 * values.
 */
package analytics

import android.app.Application
import app.analytics.AnalyticsEnvironment
import app.analytics.AnalyticsTracker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** A tracker that writes down what [AnalyticsService] hands it, one line each. */
class RecordingTracker : AnalyticsTracker {
    /**
     * Lines keep the order of calls and tests compare them whole, so the map's toString form, such
     * as {count=3}, is part of what they check.
     */
    val sent = mutableListOf<String>()
    override fun initialize(application: Application, environment: AnalyticsEnvironment) {}
    override fun updateFirebaseCommand(shouldRemove: Boolean) {}
    override fun trackEvent(name: String, data: Map<String, Any>) { sent += "event $name $data" }
    override fun sendEvent(name: String, data: Map<String, Any>) { sent += "view $name $data" }
    override fun removeVisitorKeys(data: MutableList<String>) {}
    override fun setStringProfile(data: MutableMap<String, String>) { sent += "profile $data" }
    override fun setStringAttributes(data: MutableMap<String, String>) { sent += "session $data" }
    override fun setBooleanAttributes(data: MutableMap<String, Boolean>) {}
    override suspend fun refreshVisitorProfile() {}
    override suspend fun fetchBadges(): Flow<List<String>> = flowOf(emptyList())
    override fun getVisitorId(): String = ""
}
