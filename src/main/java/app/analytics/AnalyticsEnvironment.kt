package app.analytics

/**
 * The analytics environment a tracker reports to.
 */
sealed class AnalyticsEnvironment {
    object Production : AnalyticsEnvironment()
}
