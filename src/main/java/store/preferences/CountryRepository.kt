package store.preferences

import android.content.SharedPreferences
import com.valvirex.bronga.domain.home.profile.account.store.locator.LocationPreferenceRepository

/**
 * The shopper's location preferences: whether the device location may be used (through
 * [repository]) and the ZIP code last chosen for store searches (kept in [preferences]).
 */
class CountryRepository(
    private val repository: LocationPreferenceRepository,
    private val preferences: SharedPreferences,
) {
    fun fetchLocationPreference(): Boolean = repository.isLocationAllowed()

    fun isLocationEnabled(): Boolean = repository.isLocationAllowed()

    fun setLocationEnabled(enabled: Boolean) = repository.setLocationAllowed(enabled)

    fun getPrivacyPolicyUrl(): String = repository.getPrivacyPolicyUrl()

    /** The ZIP code saved by [saveZipCode], or null when none was saved yet. */
    fun getDefaultZipCode(): String? = preferences.getString(KEY_ZIP_CODE, null)

    fun saveZipCode(zipCode: String) {
        preferences.edit().putString(KEY_ZIP_CODE, zipCode).apply()
    }

    private companion object {
        const val KEY_ZIP_CODE = "default_zip_code"
    }
}
