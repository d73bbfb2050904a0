package com.valvirex.bronga.domain.home.buy.checkout.afterpay.model

/** How the Afterpay button shows at checkout. */
sealed class AfterpayButtonState {
    object ShowEnabledAfterpayButton : AfterpayButtonState()
    object ShowDisabledAfterpayButton : AfterpayButtonState()
    object HideAfterpayButton : AfterpayButtonState()
}
