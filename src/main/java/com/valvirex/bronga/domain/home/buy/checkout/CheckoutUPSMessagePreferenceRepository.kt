package com.valvirex.bronga.domain.home.buy.checkout

/** Whether the shopper has already seen (and closed) the shipping-upgrade message at checkout. */
interface CheckoutUPSMessagePreferenceRepository {
    fun isMessageDismissed(): Boolean
    fun setMessageDismissed(dismissed: Boolean)
}
