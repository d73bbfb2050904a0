package bagtracking

import com.valvirex.bronga.presentation.shared.MyBagTrackingContract

/** The bag's analytics: the item actions' events and the savings shown to the shopper. */
interface BagAnalytics : MyBagTrackingContract {
    suspend fun trackSavingsAmount(savingsAmount: String, promoCodeApplied: Boolean)
}
