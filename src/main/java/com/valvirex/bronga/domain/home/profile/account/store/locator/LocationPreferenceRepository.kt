package com.valvirex.bronga.domain.home.profile.account.store.locator

/** Whether the shopper lets the store locator use the device location, and the policy that explains it. */
interface LocationPreferenceRepository {
    fun isLocationAllowed(): Boolean
    fun setLocationAllowed(allowed: Boolean)
    fun getPrivacyPolicyUrl(): String
}
