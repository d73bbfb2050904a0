/*
 * Declares the tracking calls the support screen makes; AnalyticsSupportEventSink implements them
 * on top of AnalyticsService.
 */
package account.support

interface SupportEventSink {
    fun trackTitleSelected(title: String)
    fun trackImpression()
    fun trackDoNotSellSelected()
}
