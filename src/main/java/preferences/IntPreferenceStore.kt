/*
 * Writes go through apply(), so they are saved asynchronously.
 */
package preferences

/** Int values of a PreferenceStore. */
interface IntPreferenceStore : PreferenceStore {
    fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()
}
