package environment

import storage.SecurePreferences

/** Configuration values the app keeps on the device, read and written by key. */
class ContextConfigSource(private val contextHelper: SecurePreferences) {
    fun getString(key: String): String? = contextHelper.getString(key)

    fun putString(key: String, value: String) = contextHelper.putString(key, value)
}

typealias ContextConfigSourceImpl = ContextConfigSource
