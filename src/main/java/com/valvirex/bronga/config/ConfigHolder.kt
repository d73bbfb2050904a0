/*
 * Holds one process-wide nullable string, null until the setter stores a value.
 */
package com.valvirex.bronga.config

object ConfigHolder {
    private var cachedValue: String? = null

    fun getCachedValue(): String? {
        return cachedValue
    }

    fun setCachedValue(value: String?) {
        cachedValue = value
    }
}
