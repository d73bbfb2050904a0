/*
 * Keeps whether the checkout UPS message was dismissed as one boolean in the given
 * SharedPreferences; it reads false until first set.
 */
package com.valvirex.bronga.data.home.buy.checkout

import android.content.SharedPreferences
import com.valvirex.bronga.domain.home.buy.checkout.CheckoutUPSMessagePreferenceRepository

class CheckoutUPSMessagePreferenceRepositoryImpl(
    private val preferences: SharedPreferences,
) : CheckoutUPSMessagePreferenceRepository {
    override fun isMessageDismissed(): Boolean = preferences.getBoolean(KEY_DISMISSED, false)

    override fun setMessageDismissed(dismissed: Boolean) {
        // apply writes to disk in the background, but a read right after already sees the new
        // value in memory.
        preferences.edit().putBoolean(KEY_DISMISSED, dismissed).apply()
    }

    private companion object {
        const val KEY_DISMISSED = "checkout_ups_message_dismissed"
    }
}
