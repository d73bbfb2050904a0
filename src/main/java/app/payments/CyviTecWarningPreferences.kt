/*
 * Keeps the show or hide state of the pre-scanner warning in a private SharedPreferences file,
 * read and written through the PreferenceHolder helpers.
 */
package app.payments

import scanner.PreScannerWarningStore
import app.preferences.PreferenceHolder
import android.content.Context
import android.content.SharedPreferences

class CyviTecWarningPreferences(context: Context) : PreScannerWarningStore,
    PreferenceHolder {
    override val preferences: SharedPreferences =
        context.getSharedPreferences("PRE_SCANNER_WARNING_PREF", Context.MODE_PRIVATE)

    /**
     * Defaults to true, so the warning shows until a state has been saved.
     */
    override suspend fun shouldShowCyviTecWarning(): Boolean {
        return getBoolean(
            key = "PRE_SCANNER_WARNING_STATE",
            defaultValue = true,
        )
    }

    /**
     * Writes to the same key the read uses; keep the two in step.
     */
    override suspend fun saveCyviTecWarningState(state: Boolean) {
        putBoolean(
            key = "PRE_SCANNER_WARNING_STATE",
            value = state,
        )
    }

}
