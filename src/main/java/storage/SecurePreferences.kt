package storage

/** String values kept private to the app, by key. */
interface SecurePreferences {
    fun getString(key: String): String?

    fun putString(key: String, value: String)

    fun remove(key: String)

    operator fun get(key: String): String? = getString(key)

    fun put(key: String, value: String) = putString(key, value)
}
