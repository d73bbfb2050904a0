package com.valvirex.bronga.presentation.home.buy.checkout.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The Afterpay copy state as it travels in a bundle (see AfterpayCopyState). */
sealed class AfterpayCopyStateParcelable : Parcelable {
    @Parcelize
    data object HideAfterpayCopyParcelable : AfterpayCopyStateParcelable()

    @Parcelize
    data class AfterpayCopyBelowThresholdParcelable(val minThreshold: Double) : AfterpayCopyStateParcelable()

    @Parcelize
    data class AfterpayCopyBetweenThresholdParcelable(val installment: Double) : AfterpayCopyStateParcelable()
}
