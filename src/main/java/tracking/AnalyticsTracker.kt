package tracking

import app.analytics4.TrackerRegistry

/** The search screen's events (a search run, a suggestion picked), sent through the app's event tracker. */
object AnalyticsTracker {
    private const val SEARCH = "search"

    fun trackSearch(searchTerm: String, typedText: String, source: String) =
        TrackerRegistry.trackEvent(SEARCH, "Search", mapOf("searchTerm" to searchTerm, "typedText" to typedText, "source" to source))

    fun trackSuggestionClick(searchTerm: String, clickedItemName: String, type: String?) =
        TrackerRegistry.trackEvent(
            SEARCH,
            "Suggestion Click",
            mapOf("searchTerm" to searchTerm, "clickedItemName" to clickedItemName) + listOfNotNull(type?.let { "type" to it }),
        )
}
