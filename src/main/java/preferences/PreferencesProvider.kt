package preferences

import android.content.SharedPreferences

/**
 * A store over [sharedPreferences] with typed reads and writes by key. [read] answers [default]
 * when nothing (or a value of another kind) is stored under the key; a String set stores the set
 * itself, any other value its kind (String, Int, Long, Float, Boolean).
 */
interface PreferencesProvider {
    val sharedPreferences: SharedPreferences

    @Suppress("UNCHECKED_CAST")
    fun <T> read(key: String, default: T): T {
        val stored = sharedPreferences.all[key] ?: return default
        return when (default) {
            is Set<*> -> (stored as? Set<*>) ?: (stored as? String)?.let { setOf(it) } ?: default
            else -> stored.takeIf { default == null || default!!::class.isInstance(it) } ?: default
        } as T
    }

    fun write(key: String, value: Any?) {
        val editor = sharedPreferences.edit()
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Set<*> -> editor.putStringSet(key, value.map { it.toString() }.toSet())
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }
}
