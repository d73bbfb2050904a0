package com.valvirex.bronga.domain.home.buy.checkout.afterpay.model

import com.valvirex.bronga.domain.home.shared.buy.model.AfterpayCopyState

/** How the Afterpay button shows and which Afterpay copy goes with it. */
data class AfterpayButtonAndCopyStates(
    val afterpayButtonState: AfterpayButtonState,
    val afterpayCopyState: AfterpayCopyState,
)
