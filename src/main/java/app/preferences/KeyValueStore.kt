/*
 * Contract for a string key-value store; reads may return null, and writes return a Boolean.
 */
package app.preferences

interface KeyValueStore {
    fun getString(key: String): String?

    fun putString(key: String, data: String): Boolean

    fun remove(key: String)
}
