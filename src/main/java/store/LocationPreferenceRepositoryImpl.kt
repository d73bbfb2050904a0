/*
 * Keeps the location permission choice as a boolean in shared preferences and passes the privacy
 * policy URL through from its data source.
 */
package store

import android.content.SharedPreferences
import com.valvirex.bronga.domain.home.profile.account.store.locator.LocationPreferenceRepository
import privacy.PrivacyPolicyDataSource

class LocationPreferenceRepositoryImpl(
    private val preferences: SharedPreferences,
    private val privacyPolicyDataSource: PrivacyPolicyDataSource,
) : LocationPreferenceRepository {
    /**
     * Reads false until setLocationAllowed has stored a value.
     */
    override fun isLocationAllowed(): Boolean = preferences.getBoolean(KEY_ALLOWED, false)

    override fun setLocationAllowed(allowed: Boolean) {
        // apply() writes to disk in the background, but the next read in this process already sees
        // the new value.
        preferences.edit().putBoolean(KEY_ALLOWED, allowed).apply()
    }

    override fun getPrivacyPolicyUrl(): String = privacyPolicyDataSource.getPrivacyPolicyUrl()

    private companion object {
        const val KEY_ALLOWED = "location_allowed"
    }
}
