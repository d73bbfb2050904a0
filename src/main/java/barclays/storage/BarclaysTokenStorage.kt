/*
 * Keeps the Barclays session as five string entries in the injected SharedPreferences. Each setter
 * writes one key, and each getter returns null for a key never written or since cleared.
 */
package barclays.storage

import android.content.SharedPreferences
import barclays.session.BarclaysSessionPreferences

/** The Barclays session kept in the given app-private preferences, one key per value. */
class BarclaysTokenStorage(private val store: SharedPreferences) : BarclaysSessionPreferences {
    override fun setAccessToken(token: String) = put(ACCESS_TOKEN, token)
    override fun getAccessToken(): String? = store.getString(ACCESS_TOKEN, null)
    override fun setIdToken(token: String) = put(ID_TOKEN, token)
    override fun getIdToken(): String? = store.getString(ID_TOKEN, null)
    override fun setExpiresIn(expiresIn: String) = put(EXPIRES_IN, expiresIn)
    override fun getExpiresIn(): String? = store.getString(EXPIRES_IN, null)
    override fun setRefreshToken(token: String) = put(REFRESH_TOKEN, token)
    override fun getRefreshToken(): String? = store.getString(REFRESH_TOKEN, null)
    override fun setCustomerId(customerId: String) = put(CUSTOMER_ID, customerId)
    override fun getCustomerId(): String? = store.getString(CUSTOMER_ID, null)

    /**
     * All five keys are removed in one edit and applied together. Other keys in the same
     * preferences are left untouched.
     */
    override fun clearSession() {
        store.edit().remove(ACCESS_TOKEN).remove(ID_TOKEN).remove(EXPIRES_IN).remove(REFRESH_TOKEN).remove(CUSTOMER_ID).apply()
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * read right after a set sees the new value.
     */
    private fun put(key: String, value: String) {
        store.edit().putString(key, value).apply()
    }

    private companion object {
        const val ACCESS_TOKEN = "barclays_access_token"
        const val ID_TOKEN = "barclays_id_token"
        /**
         * The stored string is exactly what setExpiresIn received. It is not parsed or converted
         * here.
         */
        const val EXPIRES_IN = "barclays_expires_at"
        const val REFRESH_TOKEN = "barclays_refresh_token"
        const val CUSTOMER_ID = "barclays_customer_id"
    }
}
