package app.analytics

import android.app.Application
import kotlinx.coroutines.flow.Flow

/**
 * An analytics SDK behind [analytics.AnalyticsService]: tracked events, views, and the visitor's
 * data layer (profile values kept across sessions, attributes kept for the session).
 */
interface AnalyticsTracker {
    fun initialize(application: Application, environment: AnalyticsEnvironment)
    fun updateFirebaseCommand(shouldRemove: Boolean)
    fun trackEvent(name: String, data: Map<String, Any>)
    fun sendEvent(name: String, data: Map<String, Any>)
    fun removeVisitorKeys(data: MutableList<String>)
    fun setStringProfile(data: MutableMap<String, String>)
    fun setStringAttributes(data: MutableMap<String, String>)
    fun setBooleanAttributes(data: MutableMap<String, Boolean>)
    suspend fun refreshVisitorProfile()
    suspend fun fetchBadges(): Flow<List<String>>
    fun getVisitorId(): String
}
