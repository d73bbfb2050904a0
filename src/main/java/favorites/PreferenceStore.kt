/*
 * Opens the private file once, at construction, and returns that same SharedPreferences instance
 * to every caller.
 */
package favorites

import android.content.Context
import android.content.SharedPreferences

/** The favorites' own preferences file. */
class PreferenceStore(context: Context) : app.prefs.PreferenceStore {
    private val preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    override fun getSharedPreferences(): SharedPreferences = preferences

    private companion object {
        const val FILE_NAME = "favorites_preferences"
    }
}
