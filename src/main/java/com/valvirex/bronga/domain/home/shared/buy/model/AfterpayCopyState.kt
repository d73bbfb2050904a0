package com.valvirex.bronga.domain.home.shared.buy.model

/** Which Afterpay message a total shows: none, the minimum order amount, or the instalment amount. */
sealed class AfterpayCopyState {
    object HideAfterpayCopy : AfterpayCopyState()
    data class AfterpayCopyBelowThreshold(val minThreshold: Double) : AfterpayCopyState()
    data class AfterpayCopyBetweenThreshold(val installment: Double) : AfterpayCopyState()
}
