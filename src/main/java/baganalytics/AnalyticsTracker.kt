package baganalytics

import bagtracking.BagAnalytics

/**
 * The bag screens' tracker: their page, item, code and experiment events (app.analytics2) and the
 * bag actions' events (BagAnalytics). The savings the bag shows go out as the savings-shown event.
 */
interface AnalyticsTracker : app.analytics2.AnalyticsTracker, BagAnalytics {
    override suspend fun trackSavingsAmount(savingsAmount: String, promoCodeApplied: Boolean) =
        trackSavingsAmountShown(savingsAmount, promoCodeApplied)
}
