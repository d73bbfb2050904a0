package app.analytics6

/**
 * The three back-navigation callbacks a screen reports to analytics.
 */
interface AnalyticsEvents {
    fun onFirstEvent()
    fun onSecondEvent()
    fun onThirdEvent()
}
