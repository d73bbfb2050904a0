package com.valvirex.bronga.domain.home.buy.checkout

import com.valvirex.bronga.framework.preferences.impl.PreferencesImpl

/** The checkout's note about UPS access points is shown until the shopper dismisses it once. */
class CheckoutUPSMessagePreferenceUseCase(private val preferences: PreferencesImpl) {

    fun shouldShowUpsMessage(): Boolean = !preferences.getBoolean(KEY_UPS_MESSAGE_DISMISSED)

    fun dismissUpsMessage() = preferences.putBoolean(KEY_UPS_MESSAGE_DISMISSED, true)

    private companion object {
        const val KEY_UPS_MESSAGE_DISMISSED = "checkout_ups_message_dismissed"
    }
}
