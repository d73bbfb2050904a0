/*
 * Stores a boolean flag and a screen-type string in a private SharedPreferences file. When nothing
 * has been stored, reads return false and an empty string. Each setter writes with apply, which
 * updates the in-memory copy at once and writes to disk in the background.
 */
package wallet.data

import android.content.Context
import wallet.ValueCenterFlagStateDataSource

class ValueCenterFlagStateDataSourceImpl(context: Context) : ValueCenterFlagStateDataSource {
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override fun isFlagEnabled(): Boolean = preferences.getBoolean(KEY_ENABLED, false)

    override fun setFlagEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(KEY_ENABLED, enabled).apply()
    }

    /**
     * getString can return null, and orEmpty turns that into an empty string so callers always get
     * a non-null value.
     */
    override fun getScreenType(): String = preferences.getString(KEY_SCREEN, "").orEmpty()

    override fun setScreenType(screenType: String) {
        preferences.edit().putString(KEY_SCREEN, screenType).apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "value_center_flag"
        const val KEY_ENABLED = "enabled"
        const val KEY_SCREEN = "screen_type"
    }
}
