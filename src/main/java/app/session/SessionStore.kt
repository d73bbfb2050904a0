/*
 * Stores the unknown shopper id and session id in a private SharedPreferences file and serves both
 * SessionStoreInterface and SessionDataSource from it.
 */
package app.session

import prefs.SessionDataSource
import session.SessionStoreInterface
import android.content.Context
import android.content.SharedPreferences

class SessionStore(context: Context) : SessionStoreInterface, SessionDataSource {
    /**
     * Opened once per instance in MODE_PRIVATE, so only this app can read the file.
     */
    private val preferences = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)

    override fun getPreferences(): SharedPreferences = preferences

    /**
     * Passes null as the fallback for an unset key.
     */
    override fun getUnknownShopperId(): String? =
        getString(KEY_UNKNOWN_SHOPPER_ID, null)

    override fun setUnknownShopperId(unknownShopperId: String) =
        setString(KEY_UNKNOWN_SHOPPER_ID, unknownShopperId)

    override fun getSessionId(): String? =
        getString(KEY_SESSION_ID, null)

    override fun setSessionId(id: String) =
        setString(KEY_SESSION_ID, id)

    companion object {
        private const val PREFS_FILE_NAME = "SESSION_DEFAULTS_PREFS"
        private const val KEY_UNKNOWN_SHOPPER_ID = "UNKNOWN_SHOPPER_ID"
        private const val KEY_SESSION_ID = "SESSION_ID"
    }
}
