// Stand-in for Tealium's data layer (com.tealium.core.persistence), which no registry serves.
// Keeps the values in memory for the process; the expiry is taken and ignored (every value lasts the process).
package com.tealium.core.persistence

import java.util.concurrent.ConcurrentHashMap

class Expiry private constructor(val name: String) {
    companion object {
        val SESSION = Expiry("session")
        val UNTIL_RESTART = Expiry("until_restart")
        val FOREVER = Expiry("forever")
    }
}

class DataLayer {
    private val values = ConcurrentHashMap<String, Any>()

    fun putString(key: String, value: String, expiry: Expiry? = null) {
        values[key] = value
    }

    fun putBoolean(key: String, value: Boolean, expiry: Expiry? = null) {
        values[key] = value
    }

    fun putStringArray(key: String, value: Array<String>, expiry: Expiry? = null) {
        values[key] = value.copyOf()
    }

    fun getString(key: String): String? = values[key] as? String

    fun getBoolean(key: String): Boolean? = values[key] as? Boolean

    @Suppress("UNCHECKED_CAST")
    fun getStringArray(key: String): Array<String>? = (values[key] as? Array<String>)?.copyOf()

    fun remove(key: String) {
        values.remove(key)
    }

    fun keys(): List<String> = values.keys.toList()
}
